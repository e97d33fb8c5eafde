/*
 * Toolbar and menu action that inserts a new row into the data grid taken from the event's data
 * context. update shows the action only for editable grids and enables it when canAddRow passes;
 * CloneRowAction reuses that same check. actionPerformed only delegates to the grid's insertRow.
 */
package com.intellij.database.run.actions;

import com.intellij.database.DatabaseDataKeys;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.datagrid.DataGridUtil;
import com.intellij.database.model.info.DatabaseColumnInfo;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.util.Condition;
import com.intellij.util.containers.ContainerUtil;

import icons.DatabaseIcons;

import java.awt.event.KeyEvent;

import org.jetbrains.annotations.Nullable;

public class AddRowAction extends DumbAwareAction {
  public AddRowAction() {
    super(null, null, DatabaseIcons.AddRow);
  }

  @Override
  public void update(AnActionEvent e) {
    DataGrid dataGrid = DatabaseDataKeys.DATA_GRID_KEY.getData(e.getDataContext());
    boolean visible = dataGrid != null && dataGrid.isEditable();
    boolean enabled = visible && canAddRow(dataGrid);
    // While a cell is being edited, the action is disabled only when a key event triggered it;
    // mouse and toolbar clicks still enable it.
    if (enabled && dataGrid.isEditing()) {
      enabled = !(e.getInputEvent() instanceof KeyEvent);
    }
    e.getPresentation().setEnabled(enabled);
    e.getPresentation().setVisible(visible);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    DataGrid dataGrid = DatabaseDataKeys.DATA_GRID_KEY.getData(e.getDataContext());
    if (dataGrid == null) return;
    dataGrid.insertRow();
  }

  /**
   * Adding needs a non-null grid that is editable, ready and has at least one column. When the
   * grid is bound to a database table, the result is also false if some table column is absent
   * from the grid, is not auto-increment, has no default and is not nullable, because a new row
   * would get no value for it. Example: a non-nullable column with no default that the query did
   * not select makes this return false.
   */
  public static boolean canAddRow(final @Nullable DataGrid dataGrid) {
    boolean canAddRow = dataGrid != null && dataGrid.isEditable() && dataGrid.isReady() && dataGrid.getDataModel().getColumnCount() != 0;
    final DatabaseTableLongInfo table = canAddRow ? dataGrid.getDatabaseTable() : null;
    if (canAddRow && table != null) {
      return ContainerUtil.find(table.getColumns(), new Condition<DatabaseColumnInfo>() {
        @Override
        public boolean value(DatabaseColumnInfo columnInfo) {
          return DataGridUtil.findColumn(dataGrid, columnInfo.getName()) == null &&
                 !columnInfo.isAutoIncrement() && columnInfo.getDefault() == null && !columnInfo.isNullable();
        }
      }) == null;
    }
    return canAddRow;
  }
}
