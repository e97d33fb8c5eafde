/*
 * Base for the grid's paging buttons (previous, next, first, last and reload), each created with
 * an icon and no text. update enables a button only when a data grid is in the context, reports
 * ready and passes the subclass's isEnabled. actionPerformed ends any grid editing and then calls
 * the subclass's actionPerformed(DataGrid), which asks the data model to load the wanted page.
 */
package com.intellij.database.run.actions;

import com.intellij.database.DatabaseDataKeys;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.PlatformIcons;

import icons.DatabaseIcons;

import javax.swing.Icon;

public abstract class PageAction extends DumbAwareAction {

  public PageAction(Icon icon) {
    super(null, null, icon);
  }

  /**
   * Called from update only after the grid is known to be non-null and ready.
   */
  protected abstract boolean isEnabled(DataGrid dataGrid);

  protected abstract void actionPerformed(DataGrid dataGrid);

  @Override
  public void update(AnActionEvent e) {
    DataGrid dataGrid = e.getData(DatabaseDataKeys.DATA_GRID_KEY);
    // Only enablement changes here, so the buttons stay visible even when no grid is present.
    e.getPresentation().setEnabled(dataGrid != null && dataGrid.isReady() && isEnabled(dataGrid));
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    final DataGrid dataGrid = e.getData(DatabaseDataKeys.DATA_GRID_KEY);
    if (dataGrid == null) return;
    // Editing is stopped before the model loads another page, so an open cell editor is not left
    // active while the rows under it change.
    dataGrid.stopEditing();
    actionPerformed(dataGrid);
  }

  /**
   * Previous and First share the same enablement test, as do Next and Last, so each pair turns on
   * and off together.
   */
  public static class Previous extends PageAction {
    public Previous() {
      super(DatabaseIcons.Play_back);
    }

    @Override
    protected boolean isEnabled(DataGrid dataGrid) {
      return !dataGrid.getDataModel().isFirstPage();
    }

    @Override
    protected void actionPerformed(DataGrid dataGrid) {
      dataGrid.getDataModel().loadPreviousPage();
    }
  }

  public static class Next extends PageAction {
    public Next() {
      super(DatabaseIcons.Play_forward);
    }

    @Override
    protected boolean isEnabled(DataGrid dataGrid) {
      return !dataGrid.getDataModel().isLastPage();
    }

    @Override
    protected void actionPerformed(DataGrid dataGrid) {
      dataGrid.getDataModel().loadNextPage();
    }
  }

  public static class Reload extends PageAction {
    public Reload() {
      super(PlatformIcons.SYNCHRONIZE_ICON);
    }

    @Override
    protected boolean isEnabled(DataGrid dataGrid) {
      // Reload needs only a non-empty query text and not a page position, so it stays enabled on a
      // single-page result.
      return !StringUtil.isEmpty(dataGrid.getQueryText());
    }

    @Override
    protected void actionPerformed(DataGrid dataGrid) {
      dataGrid.getDataModel().reloadCurrentPage();
    }
  }

  public static class First extends PageAction {
    public First() {
      super(DatabaseIcons.Play_first);
    }

    @Override
    protected boolean isEnabled(DataGrid dataGrid) {
      return !dataGrid.getDataModel().isFirstPage();
    }

    @Override
    protected void actionPerformed(DataGrid dataGrid) {
      dataGrid.getDataModel().loadFirstPage();
    }
  }

  public static class Last extends PageAction {
    public Last() {
      super(DatabaseIcons.Play_last);
    }

    @Override
    protected boolean isEnabled(DataGrid dataGrid) {
      return !dataGrid.getDataModel().isLastPage();
    }

    @Override
    protected void actionPerformed(DataGrid dataGrid) {
      dataGrid.getDataModel().loadLastPage();
    }
  }
}
