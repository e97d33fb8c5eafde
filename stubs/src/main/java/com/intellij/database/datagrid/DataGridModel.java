// Stand-in for the database plug-in's result grid rows and columns: the contract of a grid's model, which takes a query's result.
package com.intellij.database.datagrid;

import com.intellij.database.run.TabularDataHandler;

import java.util.List;

/**
 * Grid model contract that also receives query results: the context-taking defaults drop context
 * and result-set index and call the simpler overloads.
 */
public interface DataGridModel extends TabularDataHandler, GridModel<TabularDataHandler.Row, TabularDataHandler.Column> {
  List<TabularDataHandler.Column> getColumns();

  List<TabularDataHandler.Column> getColumns(ModelIndexSet<TabularDataHandler.Column> columns);

  int getColumnCount();

  List<TabularDataHandler.Row> getRows();

  List<TabularDataHandler.Row> getRows(ModelIndexSet<TabularDataHandler.Row> rows);

  TabularDataHandler.Row getRow(ModelIndex<TabularDataHandler.Row> row);

  Object getValueAt(ModelIndex<TabularDataHandler.Row> row, ModelIndex<TabularDataHandler.Column> column);

  void setPageSize(int pageSize);

  boolean isFirstPage();

  boolean isLastPage();

  void loadFirstPage();

  void loadPreviousPage();

  void loadNextPage();

  void loadLastPage();

  void reloadCurrentPage();

  /** A request's result, as the handler's. */
  default void setColumns(DataRequest.Context context, int resultSetIndex, TabularDataHandler.Column[] columns, int firstRowNum) {
    setColumns(context == null ? null : context.getQuery(), columns, firstRowNum);
  }

  default void addRows(DataRequest.Context context, List<TabularDataHandler.Row> rows) {
    addRows(rows);
  }

  default void afterLastRowAdded(DataRequest.Context context, int total) {
    afterLastRowAdded(total);
  }
}
