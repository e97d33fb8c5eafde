// Stand-in for the database plug-in's index of a grid row or column in its model: the index, compared by value.
package com.intellij.database.datagrid;

public final class ModelIndex<T> extends Index {
  public final int value;
  /** 1 for a row's index, 2 for a column's, 0 where not said. */
  private final int myKind;

  private ModelIndex(int value) {
    this(value, 0);
  }

  private ModelIndex(int value, int kind) {
    this.value = value;
    myKind = kind;
  }

  public static <T> ModelIndex<T> forIndex(int value) {
    return new ModelIndex<>(value);
  }

  public static <R> ModelIndex<R> forRow(GridModel<R, ?> model, int index) {
    return new ModelIndex<>(index, 1);
  }

  /** Whether the index is within the model's rows (or columns, for a column's index). */
  public boolean isValid(GridModel<?, ?> model) {
    int count = myKind == 2 ? model.getColumnCount() : myKind == 1 ? model.getRowCount() : Integer.MAX_VALUE;
    return value >= 0 && value < count;
  }

  public static <C> ModelIndex<C> forColumn(GridModel<?, C> model, int index) {
    return new ModelIndex<>(index, 2);
  }

  @Override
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
