// Stand-in for the database plug-in's sort order of grid rows: the orders.
package com.intellij.database.datagrid;

public class RowSortOrder {
  public enum SortOrder {
    ASC, DESC, UNSORTED
  }
}
