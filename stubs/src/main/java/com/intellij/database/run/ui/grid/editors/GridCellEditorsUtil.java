// Stand-in for the database plug-in's cell editor helpers: a cell's JDBC type is its column's.
package com.intellij.database.run.ui.grid.editors;

import com.intellij.database.datagrid.DataConsumer;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.datagrid.ModelIndex;
import com.intellij.database.run.ui.DataAccessType;

public final class GridCellEditorsUtil {
  private GridCellEditorsUtil() {
  }

  public static int guessJdbcTypeForEditing(DataGrid grid, ModelIndex<DataConsumer.Row> row, ModelIndex<DataConsumer.Column> column) {
    DataConsumer.Column c = grid.getDataModel(DataAccessType.DATABASE_DATA).getColumn(column);
    return c == null ? java.sql.Types.OTHER : c.getJdbcType();
  }
}
