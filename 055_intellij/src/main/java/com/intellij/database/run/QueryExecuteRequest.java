/*
 * Describes a batch of queries to run one after another. getCurrentQuery and nextQuery step
 * through it, the callbacks bracket each execution, each query gets its own tabular data handler,
 * and errors are reported back.
 */
package com.intellij.database.run;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface QueryExecuteRequest {

  @Nullable
  QueryInfo getCurrentQuery();

  boolean nextQuery();

  void onExecuteStarted(@NotNull QueryInfo query);

  void onExecuteEnded(@NotNull QueryInfo query, QueryStatistics statistics);

  @NotNull
  TabularDataHandler getDataHandler(@NotNull QueryInfo query, int queryIndex);

  void reportError(@NotNull Throwable error);

  interface QueryInfo {
    int getQueryIndex();

    @NotNull
    String getQueryText();

    @NotNull
    QueryConstraints getQueryConstraints();
  }
  /**
   * Mutable paging, filter, ordering and result-set selection for one query. The orders list
   * cannot be replaced, but its contents can change.
   */
  class QueryConstraints {
    public int offset;
    public int limit;
    public String filter;
    public final List<ColumnOrder> orders = new ArrayList<ColumnOrder>();
    public int resultSetNumber;
  }
  class ColumnOrder {
    public String name;
    public boolean descending;
  }

  class QueryStatistics {
    /**
     * Every counter starts at -1 so that a value never assigned can be told from a measured zero.
     */
    public long executionTime = -1;
    public long fetchTime = -1;
    public long totalTime = -1;
    public long rowCount = -1;
    public long updateCount = -1;
  }
}
