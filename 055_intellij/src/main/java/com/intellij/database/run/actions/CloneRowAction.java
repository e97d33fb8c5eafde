/*
 * Action that duplicates the single selected row of the data grid. It is visible and enabled only
 * when exactly one row is selected and AddRowAction.canAddRow allows an insert. actionPerformed
 * reads the selection again and does nothing when no row is selected.
 */
package com.intellij.database.run.actions;

import com.intellij.database.DatabaseDataKeys;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.datagrid.ModelIndex;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;

public class CloneRowAction extends DumbAwareAction {
  @Override
  public void update(AnActionEvent e) {
    DataGrid dataGrid = DatabaseDataKeys.DATA_GRID_KEY.getData(e.getDataContext());
    boolean available = dataGrid != null && dataGrid.getSelectionModel().getSelectedRowCount() == 1 && AddRowAction.canAddRow(dataGrid);
    e.getPresentation().setVisible(available);
    e.getPresentation().setEnabled(available);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    DataGrid dataGrid = DatabaseDataKeys.DATA_GRID_KEY.getData(e.getDataContext());
    ModelIndex selectedRow = dataGrid != null ? dataGrid.getSelectionModel().getSelectedRow() : null;
    if (selectedRow != null) {
      dataGrid.cloneRow(selectedRow);
    }
  }
}
