package com.intellij.database.diff;

import com.intellij.database.datagrid.DataGrid;

/**
 * The editor comparing the data of two grids.
 */
public class TableDiffEditor {
  /** One side of the comparison: a grid. */
  public interface DiffTablePanel extends DataGrid {
  }
}
