// Stand-in for the database plug-in's data keys: the result grid of a data context.
package com.intellij.database;

import com.intellij.database.datagrid.DataGrid;
import com.intellij.openapi.actionSystem.DataKey;

public class DatabaseDataKeys {
  public static final DataKey<DataGrid> DATA_GRID_KEY = DataKey.create("DATA_GRID_KEY");
}
