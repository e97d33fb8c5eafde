// Stand-in for the database plug-in's set of grid row or column indices: the indices in order.
package com.intellij.database.datagrid;

import com.intellij.util.containers.JBIterable;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered row or column indices: asArray returns a fresh copy each call, and every factory ignores
 * its model argument.
 */
public interface ModelIndexSet<T> {
  int[] asArray();

  default List<ModelIndex<T>> asList() {
    List<ModelIndex<T>> result = new ArrayList<>();
    for (int i : asArray()) result.add(ModelIndex.forIndex(i));
    return result;
  }

  default JBIterable<ModelIndex<T>> asIterable() {
    return JBIterable.from(asList());
  }

  /** The first index; null for an empty set. */
  default ModelIndex<T> first() {
    int[] indices = asArray();
    return indices.length == 0 ? null : ModelIndex.forIndex(indices[0]);
  }

  static <T> ModelIndexSet<T> forIndices(int... indices) {
    return () -> indices.clone();
  }

  static <R> ModelIndexSet<R> forRows(GridModel<R, ?> model, int... rows) {
    return forIndices(rows);
  }

  @SafeVarargs
  static <R> ModelIndexSet<R> forRows(GridModel<R, ?> model, ModelIndex<R>... rows) {
    return forIndices(java.util.Arrays.stream(rows).mapToInt(ModelIndex::asInteger).toArray());
  }

  @SafeVarargs
  static <C> ModelIndexSet<C> forColumns(GridModel<?, C> model, ModelIndex<C>... columns) {
    return forIndices(java.util.Arrays.stream(columns).mapToInt(ModelIndex::asInteger).toArray());
  }
}
