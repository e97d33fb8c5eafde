/*
 * Action that cancels the asynchronous queries running in the data grid from the event's context.
 * It is shown only for grids that support cancellation and is enabled only while such queries
 * exist. actionPerformed checks support again before it cancels.
 */
package com.intellij.database.run.actions;

import com.intellij.database.DatabaseDataKeys;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;

public class CancelQueryAction extends DumbAwareAction {
  public CancelQueryAction() {
    super(null, null, AllIcons.Actions.Suspend);
  }

  @Override
  public void update(AnActionEvent e) {
    DataGrid dataGrid = DatabaseDataKeys.DATA_GRID_KEY.getData(e.getDataContext());
    boolean visible = dataGrid != null && dataGrid.isQueryCancellationSupported();
    e.getPresentation().setVisible(visible);
    // The && short-circuit ensures hasAsyncQueries is called only on a non-null grid.
    e.getPresentation().setEnabled(visible && dataGrid.hasAsyncQueries());
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    DataGrid dataGrid = DatabaseDataKeys.DATA_GRID_KEY.getData(e.getDataContext());
    if (dataGrid == null || ! dataGrid.isQueryCancellationSupported()) {
      return;
    }
    dataGrid.cancelAsyncQueries();
  }
}
