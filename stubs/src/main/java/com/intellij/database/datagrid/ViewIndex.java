// Stand-in for the database plug-in's index of a grid row or column as the grid shows it: the index.
package com.intellij.database.datagrid;

public final class ViewIndex<T> {
  private final int myValue;

  ViewIndex(int value) {
    myValue = value;
  }

  public int asInteger() {
    return myValue;
  }
}
