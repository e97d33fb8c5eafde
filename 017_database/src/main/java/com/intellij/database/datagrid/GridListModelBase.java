package com.intellij.database.datagrid;

import com.intellij.database.datagrid.mutating.CellMutation;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A grid model of rows and columns held as lists, whose cells can be set. */
public abstract class GridListModelBase<Row, Column> implements GridModel<Row, Column> {
  public abstract @Nullable Row getRow(@NotNull ModelIndex<Row> row);

  public abstract @Nullable Column getColumn(@NotNull ModelIndex<Column> column);

  public abstract @NotNull List<Column> getColumns();

  public @NotNull ModelIndexSet<Column> getColumnIndices() {
    int[] indices = new int[getColumnCount()];
    for (int i = 0; i < indices.length; i++) indices[i] = i;
    return ModelIndexSet.forIndices(indices);
  }

  public abstract void setValueAt(@NotNull ModelIndex<Row> row, @NotNull ModelIndex<Column> column, @Nullable Object value, @Nullable Object requestor);

  /** Tells the model's viewers the cells changed: nothing is shown here. */
  public void notifyCellsUpdated(@NotNull ModelIndexSet<Row> rows, @NotNull ModelIndexSet<Column> columns, @Nullable Object requestor) {
  }

  public abstract void addRows(@NotNull List<? extends Row> rows);

  public abstract void removeRows(@NotNull ModelIndexSet<Row> rows);

  /** Whether each mutation's cell holds its value already. */
  public abstract boolean allValuesEqualTo(@NotNull List<CellMutation> mutations);

  /** Whether every cell of the rows and columns holds the value. */
  public abstract boolean allValuesEqualTo(@NotNull ModelIndexSet<Row> rows, @NotNull ModelIndexSet<Column> columns, @Nullable Object value);
}
