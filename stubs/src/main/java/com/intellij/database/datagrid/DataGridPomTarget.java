// Stand-in for the database plug-in's PSI targets of a grid (the grid, its cells, its columns): the PSI a grid hands on is a fake element holding its target.
package com.intellij.database.datagrid;

import com.intellij.database.run.TabularDataHandler;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.FakePsiElement;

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

  public static class Cell extends DataGridPomTarget {
    public final ModelIndexSet<TabularDataHandler.Row> rows;
    public final ModelIndexSet<TabularDataHandler.Column> columns;

    public Cell(DataGrid dataGrid, ModelIndexSet<TabularDataHandler.Row> rows, ModelIndexSet<TabularDataHandler.Column> columns) {
      super(dataGrid);
      this.rows = rows;
      this.columns = columns;
    }
  }

  private static class TargetElement extends FakePsiElement {
    private final Project myProject;
    private final DataGridPomTarget myTarget;

    TargetElement(Project project, DataGridPomTarget target) {
      myProject = project;
      myTarget = target;
    }

    @Override
    public Project getProject() {
      return myProject;
    }
  }

  /** The PSI of the grid's cells in the rows and columns. */
  public static PsiElement wrapCell(Project project, DataGrid dataGrid, ModelIndexSet<TabularDataHandler.Row> rows,
                                    ModelIndexSet<TabularDataHandler.Column> columns) {
    return new TargetElement(project, new Cell(dataGrid, rows, columns));
  }

  /** The grid of a grid's PSI; null for any other element. */
  public static DataGrid unwrapDataGrid(PsiElement element) {
    return element instanceof TargetElement ? ((TargetElement)element).myTarget.dataGrid : null;
  }

  /** The cells a grid's PSI stands for; null for any other element. */
  public static Cell unwrapCell(PsiElement element) {
    return element instanceof TargetElement && ((TargetElement)element).myTarget instanceof Cell ? (Cell)((TargetElement)element).myTarget : null;
  }

  /** The grid column the element stands for; null for any other element. */
  public static Column unwrapColumn(PsiElement element) {
    return null;
  }
}
