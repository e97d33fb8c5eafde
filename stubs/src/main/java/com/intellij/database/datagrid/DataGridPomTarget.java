// Stand-in for the database plug-in's PSI targets of a grid's columns: plain, the stand-in host makes no such PSI.
package com.intellij.database.datagrid;

import com.intellij.database.run.TabularDataHandler;
import com.intellij.psi.PsiElement;

public class DataGridPomTarget {
  public final DataGrid dataGrid;

  protected DataGridPomTarget(DataGrid dataGrid) {
    this.dataGrid = dataGrid;
  }

  public static class Column extends DataGridPomTarget {
    public final ModelIndex<TabularDataHandler.Column> column;

    public Column(DataGrid dataGrid, ModelIndex<TabularDataHandler.Column> column) {
      super(dataGrid);
      this.column = column;
    }
  }

  /** The grid column the element stands for; null for any other element. */
  public static Column unwrapColumn(PsiElement element) {
    return null;
  }
}
