/*
 * Holds a grid's rows and columns in two array lists, and indices outside them read as null
 * through getRow and getColumn. setRows overwrites or appends row by row and keeps an existing row
 * when the new one has the same row number and equal values. Whether values are equal is decided
 * by the function passed in, which is used both for that row comparison and for the
 * allValuesEqualTo checks.
 */
package com.intellij.database.datagrid;

import com.intellij.database.datagrid.mutating.CellMutation;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import org.jetbrains.annotations.NotNull;

/**
 * A grid's rows and columns as lists. Rows set over rows already there keep the old row where every value is equal by the
 * grid's equality of values.
 */
public class DataGridListModel extends GridListModelBase<DataConsumer.Row, DataConsumer.Column> {
  /**
   * Used for every value comparison here, so a value only counts as unchanged when this function
   * says the two are equal.
   */
  private final BiFunction<Object, Object, Boolean> myValuesEquality;
  private final List<DataConsumer.Column> myColumns = new ArrayList<>();
  private final List<DataConsumer.Row> myRows = new ArrayList<>();

  public DataGridListModel(@NotNull BiFunction<Object, Object, Boolean> valuesEquality) {
    myValuesEquality = valuesEquality;
  }

  /** Told while a load replaces the rows: nothing here waits for the end of one. */
  public void setUpdatingNow(boolean updatingNow) {
  }

  public void setColumns(@NotNull List<DataConsumer.Column> columns) {
    myColumns.clear();
    myColumns.addAll(columns);
  }

  /** Sets the rows from the index on, past the end as new rows. */
  public void setRows(int firstRowIndex, @NotNull List<DataConsumer.Row> rows) {
    for (int i = 0; i < rows.size(); i++) {
      int index = firstRowIndex + i;
      // Rows past the end are appended in order. With 4 rows, firstRowIndex 3 and two new rows,
      // index 3 is compared and index 4 is appended; a first index beyond the size leaves no gap,
      // because each extra row simply goes at the end.
      if (index >= myRows.size()) {
        myRows.add(rows.get(i));
      }
      else if (!sameValues(myRows.get(index), rows.get(i))) {
        myRows.set(index, rows.get(i));
      }
    }
  }

  private boolean sameValues(DataConsumer.Row r1, DataConsumer.Row r2) {
    // The row numbers and the lengths are compared before any value, so rows of different widths
    // never reach the equality function.
    if (r1.rowNum != r2.rowNum || r1.values.length != r2.values.length) return false;
    for (int i = 0; i < r1.values.length; i++) {
      if (!myValuesEquality.apply(r1.values[i], r2.values[i])) return false;
    }
    return true;
  }

  public void removeRows(int firstRowIndex, int count) {
    // Removes count rows from the given index on; a range past the end throws, as subList does.
    myRows.subList(firstRowIndex, firstRowIndex + count).clear();
  }

  /** Told once a load's last row is in: nothing more to do for a list. */
  public void afterLastRowAdded() {
  }

  public @NotNull List<DataConsumer.Row> getRows() {
    // The live list is returned, so changes made through it change the model.
    return myRows;
  }

  @Override
  public @NotNull List<DataConsumer.Column> getColumns() {
    return myColumns;
  }

  @Override
  public DataConsumer.Column getColumn(@NotNull ModelIndex<DataConsumer.Column> column) {
    // An index outside the columns gives null rather than an exception.
    return column.asInteger() >= 0 && column.asInteger() < myColumns.size() ? myColumns.get(column.asInteger()) : null;
  }

  @Override
  public DataConsumer.Row getRow(@NotNull ModelIndex<DataConsumer.Row> row) {
    return row.asInteger() >= 0 && row.asInteger() < myRows.size() ? myRows.get(row.asInteger()) : null;
  }

  @Override
  public void setValueAt(@NotNull ModelIndex<DataConsumer.Row> row, @NotNull ModelIndex<DataConsumer.Column> column, Object value, Object requestor) {
    // The value is written into the row's own array in place, with no bounds check.
    myRows.get(row.asInteger()).values[column.asInteger()] = value;
  }

  @Override
  public void addRows(@NotNull List<? extends DataConsumer.Row> rows) {
    // Appends the rows after the last one, ignoring their row numbers.
    myRows.addAll(rows);
  }

  @Override
  public void removeRows(@NotNull ModelIndexSet<DataConsumer.Row> rows) {
    // A copy is sorted so the set's own array keeps its order.
    int[] indices = rows.asArray().clone();
    java.util.Arrays.sort(indices);
    // Removal goes from the highest index down, so earlier indices do not shift. For {1, 3}, index
    // 3 is removed before index 1.
    for (int i = indices.length - 1; i >= 0; i--) myRows.remove(indices[i]);
  }

  @Override
  public boolean allValuesEqualTo(@NotNull List<CellMutation> mutations) {
    for (CellMutation mutation : mutations) {
      // The cell is read through getValueAt, which throws for an index outside the rows or
      // columns.
      if (!myValuesEquality.apply(getValueAt(mutation.getRow(), mutation.getColumn()), mutation.getValue())) return false;
    }
    return true;
  }

  @Override
  public boolean allValuesEqualTo(@NotNull ModelIndexSet<DataConsumer.Row> rows, @NotNull ModelIndexSet<DataConsumer.Column> columns, Object value) {
    for (ModelIndex<DataConsumer.Row> row : rows.asIterable()) {
      for (ModelIndex<DataConsumer.Column> column : columns.asIterable()) {
        if (!myValuesEquality.apply(getValueAt(row, column), value)) return false;
      }
    }
    return true;
  }

  @Override
  public Object getValueAt(ModelIndex<DataConsumer.Row> row, ModelIndex<DataConsumer.Column> column) {
    // Unlike getRow, an out-of-range index here throws instead of giving null.
    return myRows.get(row.asInteger()).values[column.asInteger()];
  }

  @Override
  public int getRowCount() {
    return myRows.size();
  }

  @Override
  public int getColumnCount() {
    return myColumns.size();
  }
}
