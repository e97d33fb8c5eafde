// Stand-in for the database plug-in's set of grid row or column indices: plain.
package com.intellij.database.datagrid;

public interface ModelIndexSet<T> {
  default int[] asArray() {
    return new int[0];
  }
}
