// Stand-in for the database plug-in's grid helpers: the grid of a data context, its server, a column found by name.
package com.intellij.database.datagrid;

import com.intellij.database.DatabaseDataKeys;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.openapi.actionSystem.DataContext;

import java.util.List;

public class DataGridUtil {
  public static DataGrid getDataGrid(DataContext dataContext) {
    return DatabaseDataKeys.DATA_GRID_KEY.getData(dataContext);
  }

  /** The server of the grid's dialect; UNKNOWN for a grid of none. */
  public static Dbms getDbms(DataGrid grid) {
    DatabaseDialectEx dialect = grid.getDatabaseDialect();
    return dialect == null ? Dbms.UNKNOWN : dialect.getDbms();
  }

  /** The grid's column of the name, case aside; null for none. */
  public static ModelIndex<TabularDataHandler.Column> findColumn(DataGrid grid, String name) {
    List<TabularDataHandler.Column> columns = grid.getDataModel().getColumns();
    for (int i = 0; i < columns.size(); i++) {
      if (columns.get(i).name.equalsIgnoreCase(name)) return ModelIndex.forIndex(i);
    }
    return null;
  }
}
