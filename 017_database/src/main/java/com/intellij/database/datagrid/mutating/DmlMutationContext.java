package com.intellij.database.datagrid.mutating;

import com.intellij.database.datagrid.DataConsumer;
import com.intellij.database.model.DasTable;
import org.jetbrains.annotations.NotNull;

import java.util.List;

/** The rows of one kind of DML statement on a table, with the grid's columns. */
public class DmlMutationContext {
  public final List<RowMutation> rows;
  public final List<DataConsumer.Column> columns;
  public final DasTable table;

  public DmlMutationContext(@NotNull List<RowMutation> rows, @NotNull List<DataConsumer.Column> columns, @NotNull DasTable table) {
    this.rows = rows;
    this.columns = columns;
    this.table = table;
  }
}
