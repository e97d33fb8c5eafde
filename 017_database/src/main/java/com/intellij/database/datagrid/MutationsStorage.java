package com.intellij.database.datagrid;

import com.intellij.database.datagrid.mutating.CellMutation;
import com.intellij.database.datagrid.mutating.MutationData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The pending changes of a grid's cells by row and column (rows in order), and the types set for cells. Iterating gives
 * the rows that have changes.
 */
public class MutationsStorage implements Iterable<Integer> {
  private final GridModel<?, ?> myModel;
  private final TreeMap<Integer, Map<Integer, MutationData>> myRows = new TreeMap<>();
  private final TypesMutationsStorage myTypes = new TypesMutationsStorage();

  /** The sizes are what the grid expects to hold (rows, columns); the maps grow as needed. */
  public MutationsStorage(@NotNull GridModel<?, ?> model, int expectedRows, int expectedColumns, @NotNull GridMutator<?, ?> mutator) {
    myModel = model;
  }

  public @Nullable MutationData get(@NotNull ModelIndex<?> row, @NotNull ModelIndex<?> column) {
    Map<Integer, MutationData> columns = myRows.get(row.asInteger());
    return columns == null ? null : columns.get(column.asInteger());
  }

  /** Keeps the cell's change; null drops it. */
  public void set(@NotNull ModelIndex<?> row, @NotNull ModelIndex<?> column, @Nullable CellMutation mutation) {
    if (mutation == null) {
      Map<Integer, MutationData> columns = myRows.get(row.asInteger());
      if (columns != null && columns.remove(column.asInteger()) != null && columns.isEmpty()) myRows.remove(row.asInteger());
    }
    else {
      myRows.computeIfAbsent(row.asInteger(), r -> new HashMap<>()).put(column.asInteger(), mutation);
    }
  }

  public boolean isModified() {
    return !myRows.isEmpty();
  }

  public boolean isModified(@NotNull ModelIndex<?> row) {
    return myRows.containsKey(row.asInteger());
  }

  /** Whether a change holds text its column's type could not take: values are kept as given here, so none does. */
  public boolean hasUnparsedValues() {
    return false;
  }

  public boolean hasUnparsedValues(@NotNull ModelIndex<?> row) {
    return false;
  }

  public @NotNull TypesMutationsStorage getTypesMutationsStorage() {
    return myTypes;
  }

  /** The row is gone from the model: its changes go, and those of the rows after it move up one. */
  public void shiftUp(@NotNull ModelIndex<?> row) {
    int removed = row.asInteger();
    myRows.remove(removed);
    for (Integer index : new ArrayList<>(myRows.tailMap(removed, false).keySet())) {
      myRows.put(index - 1, myRows.remove(index));
    }
  }

  public int @NotNull [] getAffectedRows() {
    return myRows.keySet().stream().mapToInt(Integer::intValue).toArray();
  }

  /** The rows are to be deleted: their cell changes go. */
  public void delete(@NotNull List<? extends ModelIndex<?>> rows) {
    for (ModelIndex<?> row : rows) myRows.remove(row.asInteger());
  }

  public int columnCount() {
    return myModel.getColumnCount();
  }

  public void clear() {
    myRows.clear();
  }

  @Override
  public @NotNull Iterator<Integer> iterator() {
    return new ArrayList<>(myRows.keySet()).iterator();
  }
}
