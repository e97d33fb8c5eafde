/*
 * Base for actions that work on a set of grid columns, with subclasses that sort columns or show
 * and hide them. update and actionPerformed resolve the columns the same way. They are taken from
 * selected PSI elements that wrap columns of this same grid, or, when there is no PSI selection
 * and the subclass allows it, from the grid's column selection. The action is hidden when that
 * list is empty; otherwise subclasses decide through isEnabled and the two-argument
 * actionPerformed.
 */
package com.intellij.database.run.actions;

import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.datagrid.DataGridPomTarget;
import com.intellij.database.datagrid.DataGridUtil;
import com.intellij.database.datagrid.ModelIndex;
import com.intellij.database.datagrid.RowSortOrder;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.psi.PsiElement;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ColumnAction extends DumbAwareAction {
  public ColumnAction() {
    super(null, null, null);
  }

  /**
   * Called only with a non-empty column list. Subclasses may also change the presentation here, as
   * Visibility does.
   */
  protected boolean isEnabled(DataGrid dataGrid, List<ModelIndex<TabularDataHandler.Column>> columns, AnActionEvent e) {
    return true;
  }

  /**
   * When true, a plain cell selection in the table counts as a selection of its columns; by
   * default only column PSI elements count.
   */
  protected boolean availableInTable() {
    return false;
  }

  protected abstract void actionPerformed(DataGrid dataGrid, List<ModelIndex<TabularDataHandler.Column>> columns);

  @Override
  public void update(AnActionEvent e) {
    DataGrid dataGrid = DataGridUtil.getDataGrid(e.getDataContext());
    boolean enabled = false;
    if (dataGrid != null) {
      List<ModelIndex<TabularDataHandler.Column>> columns = getSelectedColumns(dataGrid, e.getDataContext(), availableInTable());
      if (!columns.isEmpty()) {
        enabled = isEnabled(dataGrid, columns, e);
      }
    }
    e.getPresentation().setEnabledAndVisible(enabled);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    DataGrid dataGrid = DataGridUtil.getDataGrid(e.getDataContext());
    if (dataGrid == null) return;
    List<ModelIndex<TabularDataHandler.Column>> columns = getSelectedColumns(dataGrid, e.getDataContext(), availableInTable());
    if (columns.isEmpty()) return;
    actionPerformed(dataGrid, columns);
  }

  /**
   * Never returns null. The grid selection is used only when no PSI array is present at all. If
   * PSI elements exist but none wraps a column of this grid, the result is empty even when
   * allowInTable is true.
   */
  private static List<ModelIndex<TabularDataHandler.Column>> getSelectedColumns(@Nullable DataGrid dataGrid,
                                                                                @NotNull DataContext dataContext,
                                                                                boolean allowInTable) {
    PsiElement[] selectedPsi = LangDataKeys.PSI_ELEMENT_ARRAY.getData(dataContext);
    if (selectedPsi == null) {
      return allowInTable && dataGrid != null ? dataGrid.getSelectionModel().getSelectedColumns().asList() : Collections.emptyList();
    }
    List<ModelIndex<TabularDataHandler.Column>> result = ContainerUtil.newArrayListWithCapacity(selectedPsi.length);
    for (PsiElement element : selectedPsi) {
      DataGridPomTarget.Column target = DataGridPomTarget.unwrapColumn(element);
      // Reference comparison drops columns that belong to a different grid.
      if (target != null && target.dataGrid == dataGrid) {
        result.add(target.column);
      }
    }
    return result;
  }

  /**
   * Sorting also accepts a table selection and passes all resolved columns to the grid in one
   * call, with the subclass's order.
   */
  private abstract static class SortAction extends ColumnAction {
    @Override
    protected boolean availableInTable() {
      return true;
    }

    protected abstract RowSortOrder.SortOrder getSortOrder();

    @Override
    protected void actionPerformed(DataGrid dataGrid, List<ModelIndex<TabularDataHandler.Column>> columns) {
      dataGrid.sortColumns(columns, getSortOrder());
    }
  }

  public static class SortAsc extends SortAction {
    @Override
    protected RowSortOrder.SortOrder getSortOrder() {
      return RowSortOrder.SortOrder.ASC;
    }
  }

  public static class SortDesc extends SortAction {
    @Override
    protected RowSortOrder.SortOrder getSortOrder() {
      return RowSortOrder.SortOrder.DESC;
    }
  }

  public static class SortReset extends SortAction {
    @Override
    protected RowSortOrder.SortOrder getSortOrder() {
      return RowSortOrder.SortOrder.UNSORTED;
    }
  }

  /**
   * Shows or hides columns. The direction comes from the first column only, so a mixed selection
   * is all shown if the first column is hidden and all hidden otherwise.
   */
  public static class Visibility extends ColumnAction {
    @Override
    protected boolean isEnabled(DataGrid dataGrid, List<ModelIndex<TabularDataHandler.Column>> columns, AnActionEvent e) {
      boolean toShow = toShow(dataGrid, columns);
      boolean single = columns.size() == 1;
      // Example: two columns with the first one hidden give the label "Show Columns".
      e.getPresentation().setText((toShow ? "Show " : "Hide ") + (single ? "Column" : "Columns"));
      return true;
    }

    @Override
    protected void actionPerformed(DataGrid dataGrid, List<ModelIndex<TabularDataHandler.Column>> columns) {
      boolean toShow = toShow(dataGrid, columns);
      for (ModelIndex<TabularDataHandler.Column> c : columns) {
        dataGrid.setColumnEnabled(c, toShow);
      }
    }

    private static boolean toShow(DataGrid dataGrid, List<ModelIndex<TabularDataHandler.Column>> columns) {
      ModelIndex<TabularDataHandler.Column> column = ContainerUtil.getFirstItem(columns);
      // An empty list yields false, which means hide.
      return column != null && !dataGrid.isColumnEnabled(column);
    }
  }
}
