package com.intellij.database.datagrid;

/** A grid's sorting, applied before a page is loaded. */
public interface GridSortingModel<Row, Column> {
  void apply();
}
