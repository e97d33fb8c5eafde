package com.intellij.database.datagrid;

import com.intellij.database.run.TabularDataHandler;

import java.util.List;

/**
 * The receiver of a query's rows under the name the newer grid code uses: its rows and columns are the result handler's,
 * told with the request's context; the handler's own calls are handed on to those without one.
 */
public interface DataConsumer extends TabularDataHandler {
  void setColumns(DataRequest.Context context, int resultSetIndex, Column[] columns, int firstRowNum);

  void addRows(DataRequest.Context context, List<Row> rows);

  void afterLastRowAdded(DataRequest.Context context, int total);

  @Override
  default boolean beforeSetColumns(int resultSetIndex) {
    return true;
  }

  @Override
  default void setColumns(String queryText, Column[] columns, int firstRowNum) {
    setColumns(null, 1, columns, firstRowNum);
  }

  @Override
  default void addRows(List<Row> rows) {
    addRows(null, rows);
  }

  @Override
  default void afterLastRowAdded(int total) {
    afterLastRowAdded(null, total);
  }

  @Override
  default int getPageSize() {
    return 0;
  }

  @Override
  default void handleError(Throwable error, Object source) {
  }
}
