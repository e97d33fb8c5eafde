/*
 * Lets the user jump from the single selected row of a JDBC-backed data grid to table rows linked
 * to it through keys. update enables the action only when all of these hold: the grid has a
 * database table, its loader is a JdbcEngine, exactly one row is selected and hasKeysToNavigate
 * passes. actionPerformed then turns the QueryInfo list from getQueries into
 * OpenTableFileDescriptor targets. A single target is opened at once, while several are listed in
 * a popup with group separators and a custom renderer. Both nested subclasses override only
 * hasKeysToNavigate and getQueries, so they reuse this whole flow but limit it to one kind of key.
 */
package com.intellij.database.run.actions;

import com.intellij.database.DatabaseDataKeys;
import com.intellij.database.console.JdbcEngine;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.datagrid.ModelIndex;
import com.intellij.database.editor.OpenTableFileDescriptor;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.psi.DbElementType;
import com.intellij.database.run.TabularDataAccessor;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.database.run.ui.DataGridDocumentationProvider;
import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.database.vfs.DatabaseVirtualFileSystem;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.keymap.KeymapUtil;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.ListSeparator;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.ColoredListCellRendererWrapper;
import com.intellij.ui.ErrorLabel;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.popup.list.ListPopupImpl;
import com.intellij.ui.popup.list.PopupListElementRenderer;

import icons.DatabaseIcons;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.jetbrains.annotations.NotNull;

public class NavigateAction extends DumbAwareAction {

  public NavigateAction() {
    super("Navigate to Data");
  }

  /**
   * Default check: the table needs at least one exported or foreign key; each subclass narrows
   * this to one kind.
   */
  protected boolean hasKeysToNavigate(DatabaseTableLongInfo table) {
    return !table.getExportedKeys().isEmpty() || !table.getForeignKeys().isEmpty();
  }

  /**
   * Hook for subclasses: the base action passes null as the third argument, ExportedAction passes
   * false and ForeignAction passes true.
   */
  protected List<DataGridDocumentationProvider.QueryInfo> getQueries(final DataGrid dataGrid,
                                                                     final ModelIndex<TabularDataHandler.Row> selectedRow) {
    return DataGridDocumentationProvider.buildQueries(dataGrid, selectedRow, null);
  }

  @Override
  public void update(AnActionEvent e) {
    DataGrid dataGrid = e.getData(DatabaseDataKeys.DATA_GRID_KEY);
    DatabaseTableLongInfo table = dataGrid != null ? dataGrid.getDatabaseTable() : null;
    final boolean visible = table != null && dataGrid.getDataLoader() instanceof JdbcEngine;
    // Exactly one selected row is required because actionPerformed builds its queries from one
    // selected row only.
    final boolean enabled = visible && dataGrid.getSelectionModel().getSelectedRowCount() == 1 && hasKeysToNavigate(table);
    // The action is hidden as well as disabled when any condition fails, so it does not appear for
    // unsuitable grids.
    e.getPresentation().setEnabledAndVisible(enabled);
  }

  public void actionPerformed(AnActionEvent e) {
    final DataGrid dataGrid = e.getData(DatabaseDataKeys.DATA_GRID_KEY);
    if (dataGrid == null) return;
    TabularDataAccessor loader = dataGrid.getDataLoader();
    final ModelIndex<TabularDataHandler.Row> selectedRow = dataGrid.getSelectionModel().getSelectedRow();
    // Repeats the checks made in update; the JdbcEngine casts below rely on the instanceof test
    // here.
    if (!(loader instanceof JdbcEngine) || selectedRow == null || dataGrid.getSelectionModel().getSelectedRowCount() != 1) return;

    Project project = ((JdbcEngine)loader).getProject();
    LocalDataSource dataSource = ((JdbcEngine)loader).getDataSource();
    List<DataGridDocumentationProvider.QueryInfo> documentationList = getQueries(dataGrid, selectedRow);
    final List<OpenTableFileDescriptor> descriptors = new ArrayList<OpenTableFileDescriptor>();
    // [0]: index of the first "first referencing row" entry, [1]: count of entries placed before the "referencing rows only" group
    final int[] separatorIdx = {-1, 0 };
    int preselectedIndex = 0;

    for (DataGridDocumentationProvider.QueryInfo info : documentationList) {
      VirtualFile file = DatabaseVirtualFileSystem.getDatabaseFileSystem().
        findFileByPath(DatabaseElementVirtualFileImpl.getPath(project, dataSource, info.table, DbElementType.TABLE.getName()));
      // A table with no file in the database virtual file system is skipped, so descriptors can
      // end up shorter than documentationList, or empty.
      if (file == null) continue;
      // Inserting at separatorIdx[1] keeps every descriptor built with false in a front block, in
      // query order, and the true ones appended below collect after it. For example, infos A (not
      // exported), B and C (both exported) give [A, B, C, B', C'] with separatorIdx = {1, 3}.
      descriptors.add(separatorIdx[1]++, new OpenTableFileDescriptor(project, file, info.columnNames, info.values, false, info.keysAndColumns));
      if (info.exported) {
        // Records the front-block index of the first exported info. Later front inserts land at
        // higher positions, so this index stays valid.
        if (separatorIdx[0] < 0) separatorIdx[0] = separatorIdx[1] - 1;
        descriptors.add(new OpenTableFileDescriptor(project, file, info.columnNames, info.values, true, info.keysAndColumns));
      }
    }
    // When no table file was found nothing happens. An exported info always yields two entries, so
    // one exported target always leads to the popup.
    if (descriptors.isEmpty()) return;
    if (descriptors.size() == 1) {
      descriptors.get(0).navigate(true);
    }
    else {
      final BaseListPopupStep<OpenTableFileDescriptor> step =
        new BaseListPopupStep<OpenTableFileDescriptor>("Choose target", descriptors) {
          @Override
          public PopupStep onChosen(final OpenTableFileDescriptor selectedValue, final boolean finalChoice) {
            selectedValue.navigate(true);
            return FINAL_CHOICE;
          }

          @Override
          public ListSeparator getSeparatorAbove(OpenTableFileDescriptor value) {
            int idx = descriptors.indexOf(value);
            if (idx == separatorIdx[0]) return new ListSeparator("First Referencing Row");
            // When no info was exported, separatorIdx[1] equals descriptors.size(), so this
            // separator matches no entry.
            if (idx == separatorIdx[1]) return new ListSeparator("Referencing Rows Only");
            return super.getSeparatorAbove(value);
          }

          // Speed search filters on the text from getTextFor, which has the same content the
          // renderer draws.
          @Override
          public boolean isSpeedSearchEnabled() {
            return true;
          }

          @Override
          @NotNull
          public String getTextFor(OpenTableFileDescriptor value) {
            return value.getFile().getName() + ": " + value.getDescription();
          }
        };
      // preselectedIndex is 0 here, so the first entry starts out selected.
      step.setDefaultOptionIndex(preselectedIndex);

      final ColoredListCellRendererWrapper<OpenTableFileDescriptor> wrapper = new ColoredListCellRendererWrapper<OpenTableFileDescriptor>() {
        @Override
        protected void doCustomize(JList list, OpenTableFileDescriptor value, int index, boolean selected, boolean hasFocus) {
          // clear() drops the fragments of the previous item, since this one wrapper instance
          // renders every row.
          clear();
          setIcon(DatabaseIcons.Table);
          append(value.getFile().getName(), SimpleTextAttributes.REGULAR_ATTRIBUTES);
          append(": ", SimpleTextAttributes.GRAYED_ATTRIBUTES);
          append(value.getDescription(), SimpleTextAttributes.GRAYED_ATTRIBUTES);
        }
      };
      final ListPopupImpl popup = new ListPopupImpl(step) {
        @Override
        protected ListCellRenderer getListElementRenderer() {
          return new PopupListElementRenderer(this) {
            @Override
            protected JComponent createItemComponent() {
              // Every row gets the shared wrapper as its item component, while myTextLabel gets an
              // ErrorLabel of its own.
              this.myTextLabel = new ErrorLabel();
              return wrapper;
            }

            @Override
            protected void customizeComponent(JList list, Object value, boolean isSelected) {
              // Drawing goes entirely through the wrapper; the row index is looked up in
              // descriptors, and focus is always passed as true.
              wrapper.getListCellRendererComponent(list, value, descriptors.indexOf(value), isSelected, true);
            }
          };
        }
      };

      ActionManager actionManager = ActionManager.getInstance();
      String shortcutText = KeymapUtil.getFirstKeyboardShortcutText(actionManager.getAction("QuickJavaDoc"));
      // The hint is added only when the QuickJavaDoc action has a keyboard shortcut; with none,
      // the popup shows no advertisement text.
      if (StringUtil.isNotEmpty(shortcutText)) {
        popup.setAdText("Use " + shortcutText + " in table to quickly view related data for selected row");
      }

      popup.showInBestPositionFor(e.getDataContext());
    }
  }

  /**
   * Limits navigation to exported keys: enabled only when the table has some, and passes false to
   * buildQueries.
   */
  public static class ExportedAction extends NavigateAction {
    @Override
    protected boolean hasKeysToNavigate(DatabaseTableLongInfo table) {
      return !table.getExportedKeys().isEmpty();
    }

    @Override
    protected List<DataGridDocumentationProvider.QueryInfo> getQueries(DataGrid dataGrid, ModelIndex<TabularDataHandler.Row> selectedRow) {
      return DataGridDocumentationProvider.buildQueries(dataGrid, selectedRow, false);
    }
  }

  /**
   * Limits navigation to foreign keys: enabled only when the table has some, and passes true to
   * buildQueries.
   */
  public static class ForeignAction extends NavigateAction {
    @Override
    protected boolean hasKeysToNavigate(DatabaseTableLongInfo table) {
      return !table.getForeignKeys().isEmpty();
    }

    @Override
    protected List<DataGridDocumentationProvider.QueryInfo> getQueries(DataGrid dataGrid, ModelIndex<TabularDataHandler.Row> selectedRow) {
      return DataGridDocumentationProvider.buildQueries(dataGrid, selectedRow, true);
    }
  }
}
