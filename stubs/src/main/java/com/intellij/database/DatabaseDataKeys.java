// Stand-in for the database plug-in's data keys: the result grid of a data context, the data source of a grid.
package com.intellij.database;

import com.intellij.database.datagrid.DataGrid;
import com.intellij.openapi.actionSystem.DataKey;

public class DatabaseDataKeys {
  public static final DataKey<DataGrid> DATA_GRID_KEY = DataKey.create("DATA_GRID_KEY");
  /** The data source a grid's rows come from. */
  public static final com.intellij.openapi.util.Key<com.intellij.database.psi.DbDataSourceElement> DATA_SOURCE_KEY = com.intellij.openapi.util.Key.create("DATA_SOURCE_KEY");
}
