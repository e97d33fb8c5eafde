package com.intellij.database.datagrid.mutating;

import com.intellij.database.datagrid.DataConsumer;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A column of a statement with its value: a value set, or one that finds the row. */
public class ColumnQueryData implements QueryData {
  public final DataConsumer.Column column;
  public final Object value;

  public ColumnQueryData(@NotNull DataConsumer.Column column, @Nullable Object value) {
    this.column = column;
    this.value = value;
  }
}
