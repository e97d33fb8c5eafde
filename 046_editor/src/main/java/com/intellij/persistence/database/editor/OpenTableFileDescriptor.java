/*
 * Pairs a project, a table file and a set of column-value criteria. navigate opens the file in an
 * editor, and navigateTo selects the first matching row in a result panel. canNavigate depends
 * only on the file still being valid.
 */
package com.intellij.persistence.database.editor;

import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.pom.Navigatable;

import java.util.List;

/**
 * Opens a table's file at the row whose columns hold the given values.
 */
public class OpenTableFileDescriptor implements Navigatable {
  private final Project myProject;
  private final VirtualFile myFile;
  private final String[] myColumnNames;
  private final Object[] myValues;

  public OpenTableFileDescriptor(Project project, VirtualFile file, String[] columnNames, Object[] values) {
    myProject = project;
    myFile = file;
    myColumnNames = columnNames;
    myValues = values;
  }

  /** Selects the first row of the grid's page that holds the values; false when none does. */
  public boolean navigateTo(TableResultPanel panel) {
    TabularDataHandler.Column[] columns = panel.getColumns();
    List<TabularDataHandler.Row> rows = panel.getTableModel().getRows();
    for (int r = 0; r < rows.size(); r++) {
      boolean matches = true;
      // myValues[i] belongs to myColumnNames[i]. Each wanted name must match some grid column,
      // ignoring case. A name with no such column leaves matches false and rejects the row.
      for (int i = 0; i < myColumnNames.length && matches; i++) {
        matches = false;
        for (TabularDataHandler.Column column : columns) {
          if (column.name.equalsIgnoreCase(myColumnNames[i])) {
            // Compares values as strings, so the number 5 matches "5", and a null cell matches a
            // null wanted value because both become "null".
            matches = Comparing.equal(String.valueOf(rows.get(r).values[column.columnNum]), String.valueOf(myValues[i]));
          }
        }
      }
      if (matches) {
        // Selects row r at column 0 and replaces any earlier selection.
        panel.getTable().changeSelection(r, 0, false, false);
        return true;
      }
    }
    return false;
  }

  @Override
  public void navigate(boolean requestFocus) {
    FileEditorManager.getInstance(myProject).openFile(myFile, requestFocus);
  }

  @Override
  public boolean canNavigate() {
    return myFile.isValid();
  }

  @Override
  public boolean canNavigateToSource() {
    return false;
  }
}
