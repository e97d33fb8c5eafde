package com.intellij.database.datagrid.mutating;

import com.intellij.database.datagrid.DataConsumer;
import org.jetbrains.annotations.NotNull;

import java.util.List;

/** The changes of one row: the row as loaded and its columns' data, ordered by the row's number. */
public class RowMutation implements Comparable<RowMutation> {
  public final DataConsumer.Row row;
  public final List<ColumnQueryData> data;

  public RowMutation(@NotNull DataConsumer.Row row, @NotNull List<ColumnQueryData> data) {
    this.row = row;
    this.data = data;
  }

  @Override
  public int compareTo(@NotNull RowMutation o) {
    return Integer.compare(row.rowNum, o.row.rowNum);
  }
}
