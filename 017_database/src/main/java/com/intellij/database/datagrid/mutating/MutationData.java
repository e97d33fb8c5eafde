package com.intellij.database.datagrid.mutating;

import org.jetbrains.annotations.Nullable;

/** A pending change of a grid cell: the value it is to get. */
public interface MutationData {
  @Nullable
  Object getValue();
}
