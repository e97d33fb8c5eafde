/*
 * Icon-only button that restores a data grid's default column view. It is enabled only while the
 * grid reports a modified column view, and does nothing when no grid is found in the context.
 */
package com.intellij.database.run.actions;

import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.datagrid.DataGridUtil;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Toggleable;

public class ResetResultsViewAction extends AnAction implements Toggleable {


  public ResetResultsViewAction() {
    super(null, null, AllIcons.Actions.Reset);
  }

  @Override
  public void update(AnActionEvent e) {
    final DataGrid dataGrid = DataGridUtil.getDataGrid(e.getDataContext());
    e.getPresentation().setEnabled(dataGrid != null && dataGrid.isColumnViewModified());
  }

  public void actionPerformed(AnActionEvent e) {
    final DataGrid dataGrid = DataGridUtil.getDataGrid(e.getDataContext());
    if (dataGrid == null) return;
    dataGrid.resetColumnView();
  }
}
