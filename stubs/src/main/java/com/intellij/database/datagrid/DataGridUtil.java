// Stand-in for the database plug-in's grid helpers: the grid of a data context, its server, a column found by name; a consumer's calls handed on through the application's event queue.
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

  /** The consumer's calls handed on through the application's event queue; none once the parent is disposed. */
  public static DataConsumer createEDTSafeWrapper(DataConsumer consumer, com.intellij.openapi.Disposable parent) {
    return new DataConsumer() {
      private void later(Runnable runnable) {
        com.intellij.openapi.application.ApplicationManager.getApplication().invokeLater(() -> {
          if (!com.intellij.openapi.util.Disposer.isDisposed(parent)) runnable.run();
        });
      }

      @Override
      public void setColumns(DataRequest.Context context, int resultSetIndex, Column[] columns, int firstRowNum) {
        later(() -> consumer.setColumns(context, resultSetIndex, columns, firstRowNum));
      }

      @Override
      public void updateColumns(DataRequest.Context context, Column[] columns) {
        later(() -> consumer.updateColumns(context, columns));
      }

      @Override
      public void addRows(DataRequest.Context context, List<Row> rows) {
        later(() -> consumer.addRows(context, rows));
      }

      @Override
      public void afterLastRowAdded(DataRequest.Context context, int total) {
        later(() -> consumer.afterLastRowAdded(context, total));
      }
    };
  }

  /** A mutation to the value for each cell of the rows and columns. */
  public static List<com.intellij.database.datagrid.mutating.CellMutation> createMutations(ModelIndexSet<DataConsumer.Row> rows,
                                                                                           ModelIndexSet<DataConsumer.Column> columns,
                                                                                           Object value) {
    List<com.intellij.database.datagrid.mutating.CellMutation> mutations = new java.util.ArrayList<>();
    for (ModelIndex<DataConsumer.Row> row : rows.asIterable()) {
      for (ModelIndex<DataConsumer.Column> column : columns.asIterable()) {
        mutations.add(new com.intellij.database.datagrid.mutating.CellMutation(row, column, value));
      }
    }
    return mutations;
  }

  /** The value a new row's cell of the column starts with: none (the column's default is not known here). */
  public static Object getDefaultNullValue(com.intellij.database.model.DasColumn column, Dbms dbms) {
    return null;
  }

  /** The database hook-up of the grid: the stand-in's grids have none. */
  public static DatabaseGridDataHookUp getDatabaseHookUp(DataGrid grid) {
    return null;
  }
}
