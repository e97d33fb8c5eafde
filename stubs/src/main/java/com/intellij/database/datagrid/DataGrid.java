// Stand-in for the database plug-in's result grid: plain.
package com.intellij.database.datagrid;

import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.model.info.DatabaseTableLongInfo;

public interface DataGrid {
  default DatabaseTableLongInfo getDatabaseTable() {
    return null;
  }

  default DatabaseDialectEx getDatabaseDialect() {
    return null;
  }

  default boolean isEmpty() {
    return true;
  }

  default boolean isEditing() {
    return false;
  }

  default DataGridModel getDataModel() {
    return null;
  }

  default SelectionModel getSelectionModel() {
    return null;
  }
}
