// Stand-in for the database plug-in's result grid rows and columns: plain, empty.
package com.intellij.database.datagrid;

import com.intellij.database.run.TabularDataHandler;

import java.util.Collections;
import java.util.List;

public interface DataGridModel {
  default List<TabularDataHandler.Column> getColumns() {
    return Collections.emptyList();
  }

  default List<TabularDataHandler.Row> getRows() {
    return Collections.emptyList();
  }

  default List<TabularDataHandler.Row> getRows(ModelIndexSet<TabularDataHandler.Row> rows) {
    return Collections.emptyList();
  }
}
