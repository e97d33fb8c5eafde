// Stand-in for the database plug-in's result grid: keeps the columns and rows it is handed (a page size of 0 takes all rows); plain otherwise.
package com.intellij.persistence.run;

import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;

public class TableTabularDataHandler implements TabularDataHandler {
  private final Project myProject;
  private final TabularDataAccessor myDataLoader;
  private int myPageSize;
  private boolean myReuseTab;
  private Column[] myColumns = new Column[0];
  private final List<Row> myRows = new ArrayList<>();

  public TableTabularDataHandler(Project project, TabularDataAccessor dataLoader) {
    myProject = project;
    myDataLoader = dataLoader;
  }

  @Override
  public boolean beforeSetColumns(int resultSetIndex) {
    return true;
  }

  @Override
  public synchronized void setColumns(String query, Column[] columns, int firstRowNum) {
    myColumns = columns;
    myRows.clear();
  }

  @Override
  public synchronized void addRows(List<Row> rows) {
    myRows.addAll(rows);
  }

  public synchronized Column[] getColumns() {
    return myColumns;
  }

  public synchronized List<Row> getRows() {
    return new ArrayList<>(myRows);
  }

  @Override
  public int getPageSize() {
    return myPageSize;
  }

  public void setPageSize(int pageSize) {
    myPageSize = pageSize;
  }

  public boolean isReuseTab() {
    return myReuseTab;
  }

  public void setReuseTab(boolean reuseTab) {
    myReuseTab = reuseTab;
  }

  public void resetOutputTabCounter() {
  }

  /** The header above a result grid (its toolbar in the host): an empty panel here. */
  public static javax.swing.JComponent buildTableResultHeaderComponent(com.intellij.persistence.run.ui.TableResultPanel panel) {
    return new javax.swing.JPanel();
  }

  /** Gives a result grid its context menu: none here. */
  public static void installPopupHandler(com.intellij.persistence.run.ui.TableResultPanel panel) {
  }
}
