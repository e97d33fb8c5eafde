/*
 * Provides an abstract Swing panel that shows a VagrantItemsModel's items in a read-only
 * two-column table, with add and remove toolbar buttons. Subclasses supply the column titles,
 * empty-table text and delete-confirmation texts; each row shows an item's name and type. The
 * model drives the view through listeners: each model event reloads the rows by calling listItems
 * inside a SwingWorker and refilling the table model when it finishes. A second listener,
 * registered when the component is built, refreshes the table's UI. Add and remove go straight to
 * the model, and the table then updates through those same events.
 */
package com.jetbrains.plugins.vagrant;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.ui.PanelWithButtons;
import com.intellij.ui.ToolbarDecorator;
import com.intellij.ui.table.JBTable;
import com.intellij.util.concurrency.SwingWorker;
import com.intellij.util.ui.UIUtil;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class VagrantItemListPanel<T extends VagrantItem> extends PanelWithButtons {
  private Project myProject;
  private final VagrantItemsModel<T> myModel;
  private JBTable myTable;
  private DefaultTableModel myDataModel;

  public VagrantItemListPanel(@NotNull Project project, @NotNull VagrantItemsModel<T> model) {
    myProject = project;
    myModel = model;
    // Registered at construction, so every later model event reloads the rows.
    myModel.addListener(new VagrantItemsModel.VagrantItemListener() {
      @Override
      public void fireEvent() {
        updateTable();
      }
    });
  }

  @Override
  protected String getLabelText() {
    // No label and no side buttons: all actions live on the toolbar built in
    // createToolbarDecorator.
    return null;
  }

  @Override
  protected JButton[] createButtons() {
    return new JButton[0];
  }

  private void removeItem() {
    final T item = getSelectedItem();
    if (item != null) {
      int res = Messages.showYesNoDialog(myProject, deleteConfirmation(item), deleteConfirmationTitle(), Messages.getQuestionIcon());
      // The item is removed only after the user confirms the yes/no dialog.
      if (res == Messages.YES) {
        myModel.remove(item);
      }
    }
  }

  protected abstract String deleteConfirmationTitle();

  protected abstract String deleteConfirmation(T item);

  @Override
  protected JComponent createMainComponent() {
    // Column titles are read once here, so later values of firstColumn or secondColumn do not
    // rename the columns.
    final String[] names = {firstColumn(), secondColumn()};
    myDataModel = new DefaultTableModel() {
      @Override
      public int getColumnCount() {
        return names.length;
      }

      @Override
      public String getColumnName(int column) {
        return names[column];
      }

      @Override
      public Class getColumnClass(int c) {
        // Both columns hold strings; any other index gives null.
        if (c == 0) {
          return String.class;
        }
        else if (c == 1) {
          return String.class;
        }
        else {
          return null;
        }
      }

      @Override
      public boolean isCellEditable(int row, int col) {
        return false;
      }
    };
    // Starts a load before the JBTable exists; rows arrive later, when the worker finishes.
    updateTable();
    myTable = new JBTable(myDataModel);
    myTable.setEnableAntialiasing(true);
    myTable.getEmptyText().setText(emptyListText());
    // Sized for a 300-pixel width and about six rows.
    myTable.setPreferredScrollableViewportSize(new Dimension(300, myTable.getRowHeight() * 6));
    myTable.getColumn(names[0]).setPreferredWidth(350);
    // Single selection makes getSelectedItem and removeItem act on exactly one item.
    myTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    myModel.addListener(new VagrantItemsModel.VagrantItemListener() {
      @Override
      public void fireEvent() {
        UIUtil.invokeLaterIfNeeded(new Runnable() {
          @Override
          public void run() {
            myTable.updateUI();
          }
        });
      }
    });

    return createToolbarDecorator().createPanel();
  }

  public void updateTable() {
    UIUtil.invokeLaterIfNeeded(new Runnable() {
      public void run() {
        new SwingWorker() {
          List<? extends T> items;

          public Object construct() {
            // The model query runs in the worker; only the list reference is kept for finished.
            items = myModel.listItems();
            return items;
          }

          public void finished() {
            // A null list leaves the previous rows unchanged. Otherwise every row is cleared and
            // reinserted in list order, so row i shows item i.
            if (items != null) {
              myDataModel.setNumRows(0);
              int i = 0;

              for (T item : items) {
                myDataModel.insertRow(i++, new String[]{item.getName(), item.getType()});
              }
            }
          }
        }.start();
      }
    });
  }

  protected ToolbarDecorator createToolbarDecorator() {
    // Up and down are disabled because the model has no ordering actions; add asks the model to
    // create an item.
    return ToolbarDecorator.createDecorator(myTable)
      .disableUpAction()
      .disableDownAction()
      .setAddAction(new AnActionButtonRunnable() {
        @Override
        public void run(AnActionButton anActionButton) {
          myModel.add();
        }
      })
      .setRemoveAction(new AnActionButtonRunnable() {
        @Override
        public void run(AnActionButton anActionButton) {
          removeItem();
        }
      });
  }

  protected abstract String secondColumn();

  protected abstract String firstColumn();

  protected abstract String emptyListText();

  @Nullable
  protected T getSelectedItem() {
    // Maps the selected row straight to a list index, which is correct because updateTable inserts
    // rows in listItems order and the table has no sorter.
    List<? extends T> items = myModel.listItems();
    if (items != null && myTable.getSelectedRow() >= 0) {
      return items.get(myTable.getSelectedRow());
    }
    return null;
  }

}
