/*
 * Maps each cell, keyed by its row and column numbers as a pair, to the type set for it; clearing
 * a cell's type removes the entry.
 */
package com.intellij.database.datagrid;

import com.intellij.database.data.types.domain.Domain;
import com.intellij.openapi.util.Pair;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The types set for a grid's cells, by row and column. */
public class TypesMutationsStorage {
  private final Map<Pair<Integer, Integer>, Domain> myTypes = new HashMap<>();

  public void setType(@NotNull ModelIndex<?> row, @NotNull ModelIndex<?> column, @Nullable Domain domain) {
    // Pair compares by value, so keys built from equal numbers find the same entry.
    Pair<Integer, Integer> cell = Pair.create(row.asInteger(), column.asInteger());
    if (domain == null) myTypes.remove(cell);
    else myTypes.put(cell, domain);
  }

  public @Nullable Domain getType(@NotNull ModelIndex<?> row, @NotNull ModelIndex<?> column) {
    return myTypes.get(Pair.create(row.asInteger(), column.asInteger()));
  }
}
