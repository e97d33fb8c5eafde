package com.intellij.database.editor;

import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.datagrid.DataGridUtil;
import com.intellij.database.datagrid.ModelIndex;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.database.util.DbImplUtil;
import com.intellij.database.util.DdlBuilder;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.pom.Navigatable;

import java.util.Arrays;
import java.util.List;

/**
 * Opens a table's file at the row whose columns hold the given values, or showing only the rows that hold them.
 */
public class OpenTableFileDescriptor implements Navigatable {
  private final Project myProject;
  private final VirtualFile myFile;
  private final String[] myColumnNames;
  private final Object[] myValues;
  private final boolean myRowsOnly;
  private final String myDescription;

  /** The description names the keys the columns belong to (as HTML lines). */
  public OpenTableFileDescriptor(Project project, VirtualFile file, String[] columnNames, Object[] values, boolean rowsOnly, String description) {
    myProject = project;
    myFile = file;
    myColumnNames = columnNames;
    myValues = values;
    myRowsOnly = rowsOnly;
    myDescription = description;
  }

  /** The keys, one after another. */
  public String getDescription() {
    return myDescription.replace("<br>", ", ");
  }

  public VirtualFile getFile() {
    return myFile;
  }

  /** Selects the first row of the grid's page that holds the values (false when none does), or filters the grid to such rows. */
  public boolean navigateTo(DataGrid grid) {
    if (myRowsOnly) {
      String filter = DbImplUtil.appendKeyCriteria(new DdlBuilder(), Arrays.asList(myColumnNames), Arrays.asList(myValues)).getStatement();
      grid.setFilterText(filter, filter.length());
      grid.applyFilter();
      return true;
    }
    List<TabularDataHandler.Row> rows = grid.getDataModel().getRows();
    for (int r = 0; r < rows.size(); r++) {
      ModelIndex<TabularDataHandler.Column> first = null;
      boolean matches = true;
      for (int i = 0; i < myColumnNames.length && matches; i++) {
        ModelIndex<TabularDataHandler.Column> column = DataGridUtil.findColumn(grid, myColumnNames[i]);
        matches = column != null && Comparing.equal(String.valueOf(rows.get(r).values[column.value]), String.valueOf(myValues[i]));
        if (first == null) first = column;
      }
      if (matches && first != null) {
        grid.showCell(ModelIndex.forIndex(r), first);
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
