// Stand-in for the host's annotation-model tree table: rows are the root's children, columns from the subclass.
package com.intellij.jam.view.treetable;

import com.intellij.jam.view.tree.JamNodeDescriptor;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.util.ui.ColumnInfo;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public abstract class JamTreeTableView implements Disposable {
  private final Project myProject;
  private final JamNodeDescriptor myRoot;
  private final JTable myTable = new JTable();
  private ColumnInfo[] myColumns = new ColumnInfo[0];
  private JamNodeDescriptor[] myRows = JamNodeDescriptor.EMPTY_ARRAY;

  protected JamTreeTableView(Project project, JamNodeDescriptor root) {
    myProject = project;
    myRoot = root;
  }

  /** Builds the rows (the root's children) and columns. */
  protected void init() {
    myColumns = createColumnInfos();
    // Only the root's direct children become rows of a flat JTable, unlike the host's view, which
    // shows them as a nested tree.
    myRows = myRoot.getChildren();
    myTable.setModel(new AbstractTableModel() {
      public int getRowCount() {
        return myRows.length;
      }

      public int getColumnCount() {
        return myColumns.length;
      }

      public String getColumnName(int column) {
        return myColumns[column].getName();
      }

      public Object getValueAt(int row, int column) {
        return myColumns[column].valueOf(myRows[row]);
      }

      public boolean isCellEditable(int row, int column) {
        return myColumns[column].isCellEditable(myRows[row]);
      }

      public void setValueAt(Object value, int row, int column) {
        myColumns[column].setValue(myRows[row], value);
      }
    });
  }

  public JTable getTreeTableView() {
    return myTable;
  }

  public JComponent getComponent() {
    return isShowTree() ? new JScrollPane(myTable) : new JLabel(getEmptyPaneText());
  }

  protected boolean isShowTree() {
    return true;
  }

  protected abstract String getEmptyPaneText();

  protected abstract ColumnInfo[] createColumnInfos();

  public void dispose() {
  }
}
