// Stand-in for the host's tree table of project files with a value column: the files that have a value, one row each (no file tree is shown); values are set through the model.
package com.intellij.util.ui.tree;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileFilter;
import com.intellij.ui.table.JBTable;

import java.awt.Container;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;

public abstract class AbstractFileTreeTable<T> extends JBTable {
  private final Project myProject;
  private final Map<VirtualFile, T> myValues = new LinkedHashMap<>();
  private final FileTableModel myModel;

  protected AbstractFileTreeTable(Project project, Class<T> valueClass, String valueTitle, VirtualFileFilter filter, boolean showProjectNode) {
    myProject = project;
    myModel = new FileTableModel(valueTitle);
    setModel(myModel);
  }

  public Project getProject() {
    return myProject;
  }

  public TableColumn getValueColumn() {
    return getColumnModel().getColumn(1);
  }

  public FileTableModel getTableModel() {
    return myModel;
  }

  /** The files with their values. */
  public Map<VirtualFile, T> getValues() {
    return new HashMap<>(myValues);
  }

  public void reset(Map<VirtualFile, T> values) {
    myValues.clear();
    myValues.putAll(values);
    myModel.fireTableDataChanged();
  }

  protected boolean isValueEditableForFile(VirtualFile virtualFile) {
    return true;
  }

  /** Opens a combo box's popup: plain (no popup is shown here). */
  public static void press(Container comboComponent) {
  }

  public class FileTableModel extends AbstractTableModel {
    private final String myValueTitle;

    FileTableModel(String valueTitle) {
      myValueTitle = valueTitle;
    }

    private List<VirtualFile> files() {
      return new ArrayList<>(myValues.keySet());
    }

    @Override
    public int getRowCount() {
      return myValues.size();
    }

    @Override
    public int getColumnCount() {
      return 2;
    }

    @Override
    public String getColumnName(int column) {
      return column == 0 ? "File" : myValueTitle;
    }

    @Override
    public Object getValueAt(int row, int column) {
      VirtualFile file = files().get(row);
      return column == 0 ? file : myValues.get(file);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
      return column == 1 && isValueEditableForFile(files().get(row));
    }

    /** The node's file (column 0) or its value. */
    public Object getValueAt(DefaultMutableTreeNode node, int column) {
      VirtualFile file = (VirtualFile)node.getUserObject();
      return column == 0 ? file : myValues.get(file);
    }

    /** Sets (or, for null, removes) the value of the node's file. */
    @SuppressWarnings("unchecked")
    public void setValueAt(Object value, DefaultMutableTreeNode node, int column) {
      VirtualFile file = (VirtualFile)node.getUserObject();
      if (value == null) myValues.remove(file);
      else myValues.put(file, (T)value);
      fireTableDataChanged();
    }
  }

  /** Selects the file's row, when it has one. */
  public void select(VirtualFile file) {
    int row = new ArrayList<>(myValues.keySet()).indexOf(file);
    if (row >= 0) getSelectionModel().setSelectionInterval(row, row);
  }
}
