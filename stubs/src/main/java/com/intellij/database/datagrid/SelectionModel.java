// Stand-in for the database plug-in's result grid selection: the contract of a grid's selection.
package com.intellij.database.datagrid;

import com.intellij.database.run.TabularDataHandler;

public interface SelectionModel {
  ModelIndexSet<TabularDataHandler.Column> getSelectedColumns();

  ModelIndexSet<TabularDataHandler.Row> getSelectedRows();

  default ModelIndex<TabularDataHandler.Column> getSelectedColumn() {
    return getSelectedColumns().first();
  }

  default ModelIndex<TabularDataHandler.Row> getSelectedRow() {
    return getSelectedRows().first();
  }

  default int getSelectedColumnCount() {
    return getSelectedColumns().asArray().length;
  }

  default int getSelectedRowCount() {
    return getSelectedRows().asArray().length;
  }
}
