// Stand-in for the database plug-in's index of a grid row or column in its model: the index, compared by value.
package com.intellij.database.datagrid;

public final class ModelIndex<T> {
  public final int value;

  private ModelIndex(int value) {
    this.value = value;
  }

  public static <T> ModelIndex<T> forIndex(int value) {
    return new ModelIndex<>(value);
  }

  public static <C> ModelIndex<C> forColumn(GridModel<?, C> model, int index) {
    return new ModelIndex<>(index);
  }

  public int asInteger() {
    return value;
  }

  /** The index as the grid shows it: the same, as the grid shows its model in order. */
  public ViewIndex<T> toView(DataGrid grid) {
    return new ViewIndex<>(value);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ModelIndex && ((ModelIndex<?>)o).value == value;
  }

  @Override
  public int hashCode() {
    return value;
  }
}
