package com.intellij.database.datagrid;

/** Which rows of the whole result a grid shows: its page (from 1, both ends in), the page size and the total known. */
public interface GridPagingModel<Row, Column> {
  int getPageStart();

  int getPageEnd();

  int getPageSize();

  int getTotalRowCount();

  /** Whether the total is the whole result's, not only the rows seen so far. */
  boolean isTotalRowCountPrecise();
}
