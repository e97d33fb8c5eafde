/*
 * Edits a configuration as a table of rows. The rows live in myRows and are pushed to a JBTable
 * through JTableWrapper after every change. Reset rebuilds the list from the model through the
 * subclass; apply hands the live list to the subclass to write into the model. The add button
 * opens a dialog with an item editor built from the stored domain; a valid item is wrapped as a
 * row, appended and selected. Remove deletes the selected row. init must run before adding rows,
 * because the dialog uses the project and domain stored there.
 */
package com.intellij.javaee.oss.cloud.server.config;

import com.intellij.javaee.oss.util.Column;
import com.intellij.javaee.oss.util.JTableWrapper;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.ui.ToolbarDecorator;
import com.intellij.ui.table.JBTable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.Nullable;

public abstract class TableConfigEditor<T,D,R,C extends Column<R>,I,E extends TableItemEditor<I>> extends CloudConfigEditor<T,D> {
  private JBTable myTable;
  private final JTableWrapper<R,C> myTableWrapper;
  private Project myProject;
  private D myDomain;
  private List<R> myRows;

  public TableConfigEditor(C[] columns) {
    // Calling getTable here creates the table before the wrapper needs it, because myTable is
    // still null at this point.
    myTableWrapper = new JTableWrapper<R, C>(getTable(), columns);
    myRows = new ArrayList<R>();
  }

  private JBTable getTable() {
    if (myTable == null) {
      myTable = new JBTable();
    }
    return myTable;
  }

  public void init(final Project project, D domain) {
    myProject = project;
    myDomain = domain;
  }

  protected void resetEditorFrom(final T model) {
    // The list is replaced rather than cleared, so rows from an earlier reset are dropped before
    // the subclass adds the new ones.
    myRows = new ArrayList<R>();
    doResetEditorFrom(model, myRows);
    updateTable();
  }

  protected abstract void doResetEditorFrom(T model, List<R> rows);

  protected void applyEditorTo(final T model) throws ConfigurationException {
    doApplyEditorTo(model, myRows);
  }

  /**
   * This receives the live row list that the table shows, not a copy.
   */
  protected abstract void doApplyEditorTo(T model, List<R> myRows) throws ConfigurationException;

  protected void disposeEditor() {
  }

  protected final JPanel createTablePanel() {
    final ToolbarDecorator toolbarDecorator = ToolbarDecorator.createDecorator(getTable());
    // Add and remove buttons appear only when allowed. customizeTableToolbar runs afterwards
    // either way, so subclasses can add further buttons.
    if (isAddRemoveAllowed()) {
      toolbarDecorator.setAddAction(new AnActionButtonRunnable() {
        public void run(AnActionButton button) {
          addRow();
        }
      }).setRemoveAction(new AnActionButtonRunnable() {
        public void run(AnActionButton button) {
          removeRow();
        }
      });
    }
    customizeTableToolbar(toolbarDecorator);
    return toolbarDecorator.createPanel();
  }

  protected void customizeTableToolbar(final ToolbarDecorator toolbarDecorator) {
  }

  protected boolean isAddRemoveAllowed() {
    return true;
  }

  private void addRow() {
    // Each add builds a new item editor from the domain stored by init.
    final E itemEditor = createItemEditor(myDomain);
    DialogWrapper dialog = new DialogWrapper(myProject) {
      {
        // init() builds the dialog content, which calls createCenterPanel, so the title is set
        // first and the item editor already exists.
        setTitle(itemEditor.getTitle());
        init();
      }

      protected JComponent createCenterPanel() {
        return itemEditor.getMainPanel();
      }

      protected void doOKAction() {
        final I newItem;
        try {
          newItem = itemEditor.createNewItem();
        }
        catch (ConfigurationException e) {
          setErrorText(e.getMessage());
          return;
        }
        // The dialog closes only once createNewItem succeeds; on a ConfigurationException it stays
        // open and shows the message.
        super.doOKAction();
        myRows.add(wrapItem2Row(newItem));
        updateTable();
        // The new row is the last one. For example, with three existing rows it gets index 3 and
        // becomes the only selection.
        int index = myRows.size() - 1;
        myTable.getSelectionModel().setSelectionInterval(index, index);
      }
    };
    dialog.show();
  }

  private void removeRow() {
    // An index of -1 means no row is selected. Otherwise the table's row index is used directly as
    // the index into myRows.
    int index = myTable.getSelectedRow();
    if (index == -1) return;
    myRows.remove(index);
    updateTable();
  }

  private void updateTable() {
    myTableWrapper.setInputRows(myRows);
  }

  @Nullable
  protected final R getSelectedRow() {
    int index = myTable.getSelectedRow();
    if (index == -1) return null;
    return myRows.get(index);
  }

  protected abstract E createItemEditor(D domain);

  protected abstract R wrapItem2Row(I item);

}
