// Stand-in for the database plug-in's grid model of the newer grid code: a value by row and column, and the counts.
package com.intellij.database.datagrid;

public interface GridModel<Row, Column> {
  Object getValueAt(ModelIndex<Row> row, ModelIndex<Column> column);

  int getRowCount();

  int getColumnCount();

  /** The column at the index: none known here. */
  default Column getColumn(ModelIndex<Column> column) {
    return null;
  }
}
