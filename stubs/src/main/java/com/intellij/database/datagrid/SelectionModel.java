// Stand-in for the database plug-in's result grid selection: plain.
package com.intellij.database.datagrid;

import com.intellij.database.run.TabularDataHandler;

public interface SelectionModel {
  default ModelIndexSet<TabularDataHandler.Column> getSelectedColumns() {
    return null;
  }

  default ModelIndexSet<TabularDataHandler.Row> getSelectedRows() {
    return null;
  }
}
