/*
 * An unchanging pending change of one cell: the row and column indices it was made for and the new
 * value, which may be null and is what getValue returns for MutationData.
 */
package com.intellij.database.datagrid.mutating;

import com.intellij.database.datagrid.DataConsumer;
import com.intellij.database.datagrid.ModelIndex;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A new value for the cell of a row and a column. */
public class CellMutation implements MutationData {
  private final ModelIndex<DataConsumer.Row> myRow;
  private final ModelIndex<DataConsumer.Column> myColumn;
  private final Object myValue;

  /**
   * The indices and the value are kept as given, with no copy or check.
   */
  public CellMutation(@NotNull ModelIndex<DataConsumer.Row> row, @NotNull ModelIndex<DataConsumer.Column> column, @Nullable Object value) {
    myRow = row;
    myColumn = column;
    myValue = value;
  }

  public @NotNull ModelIndex<DataConsumer.Row> getRow() {
    return myRow;
  }

  public @NotNull ModelIndex<DataConsumer.Column> getColumn() {
    return myColumn;
  }

  @Override
  public @Nullable Object getValue() {
    return myValue;
  }
}
