/*
 * Checks how the adapter turns two grid panels into diff input lines and maps diff results back to
 * view rows. Each side is a dynamic proxy panel built by grid over a fixed value array, answering
 * only the calls listed in its handler. adapt cuts each grid down to lines of wrapped values,
 * leaves out the given row and column indices and records them in the passed result. process runs
 * the whole diff and reports unmatched lines as view row numbers. The second test covers
 * transposed grids and value equality under the Mongo server.
 */
package com.intellij.database.diff;

import com.intellij.database.Dbms;
import com.intellij.database.datagrid.DataConsumer;
import com.intellij.database.datagrid.GridModel;
import com.intellij.database.datagrid.ModelIndex;
import com.intellij.database.datagrid.ModelIndexSet;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.dialects.GenericDialect;
import com.intellij.database.run.ui.ResultView;
import com.intellij.openapi.progress.ProgressIndicator;
import org.junit.jupiter.api.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TableDiffAdapterTest {
  /**
   * A shared indicator that overrides nothing, handed to both adapt and process.
   */
  private static final ProgressIndicator INDICATOR = new ProgressIndicator() {};

  /** A grid of the values (rows of columns), showing all of them, transposed or not, of the server. */
  private static TableDiffEditor.DiffTablePanel grid(Object[][] values, boolean transposed, Dbms dbms) {
    // The model reads straight from the array and takes its column count from the first row, so
    // values must hold at least one row or getColumnCount throws.
    GridModel<DataConsumer.Row, DataConsumer.Column> model = new GridModel<>() {
      @Override
      public Object getValueAt(ModelIndex<DataConsumer.Row> row, ModelIndex<DataConsumer.Column> column) {
        return values[row.asInteger()][column.asInteger()];
      }

      @Override
      public int getRowCount() {
        return values.length;
      }

      @Override
      public int getColumnCount() {
        return values[0].length;
      }
    };
    // Only getDbms is overridden, so the adapter sees the server chosen by each test, such as
    // MONGO in the second one.
    DatabaseDialectEx dialect = new GenericDialect() {
      @Override
      public Dbms getDbms() {
        return dbms;
      }
    };
    // The handler dispatches on the method name alone, and any other panel call throws
    // UnsupportedOperationException, which makes the test fail loudly if the adapter starts to
    // need more.
    InvocationHandler handler = (proxy, method, args) -> switch (method.getName()) {
      // Every row and column is visible, as indices 0 to length minus one.
      case "getVisibleRows" -> ModelIndexSet.forIndices(java.util.stream.IntStream.range(0, values.length).toArray());
      case "getVisibleColumns" -> ModelIndexSet.forIndices(java.util.stream.IntStream.range(0, values[0].length).toArray());
      case "getDataModel" -> model;
      // ResultView is written as a lambda, so its one abstract method answers the transposed flag.
      case "getResultView" -> (ResultView)() -> transposed;
      case "getDatabaseDialect" -> dialect;
      default -> throw new UnsupportedOperationException(method.getName());
    };
    return (TableDiffEditor.DiffTablePanel)Proxy.newProxyInstance(TableDiffAdapterTest.class.getClassLoader(),
                                                                   new Class<?>[]{TableDiffEditor.DiffTablePanel.class}, handler);
  }

  /**
   * Builds the list of model indices to leave out, typed as rows or columns by the call site.
   */
  private static <T> List<ModelIndex<T>> indices(int... indices) {
    return ModelIndexSet.<T>forIndices(indices).asList();
  }

  /**
   * Unwraps each ObjectWrapper so that a line can be compared with a plain list.
   */
  private static List<Object> values(List<Object> line) {
    return line.stream().map(o -> ((ObjectWrapper)o).getValue()).toList();
  }

  @Test
  void diffInput() {
    TableDiffEditor.DiffTablePanel left = grid(new Object[][]{{1, "a", "x"}, {2, "b", "x"}, {5, "c", "x"}, {7, "d", "x"}}, false, Dbms.UNKNOWN);
    TableDiffEditor.DiffTablePanel right = grid(new Object[][]{{5L, "c"}, {9, "z"}}, false, Dbms.UNKNOWN);
    TableDiffBuilder.TableDiffResult skipped = new TableDiffBuilder.TableDiffResult();
    // Row 1 and column 2 of the left side are left out, which leaves {1,"a"}, {5,"c"} and {7,"d"};
    // the right side leaves nothing out.
    TableDiffBuilder.Data data = TableDiffAdapter.adapt(left, indices(1), indices(2), right, List.of(), List.of(),
                                                        new TableDiffSettingsHolder.Settings(), INDICATOR, skipped);
    assertEquals(List.of(List.of(1, "a"), List.of(5, "c"), List.of(7, "d")), data.lines1.stream().map(TableDiffAdapterTest::values).toList());
    assertEquals(List.of(1), skipped.skippedRows1);
    assertEquals(List.of(2), skipped.skippedCols1);
    assertEquals(List.of(), skipped.skippedRows2);
    // 5 and 5L are equal values and hash alike
    assertEquals(data.lines1.get(1), data.lines2.get(0));
    assertEquals(data.lines1.get(1).hashCode(), data.lines2.get(0).hashCode());

    TableDiffBuilder.TableDiffResult result = TableDiffAdapter.process(left, indices(1), indices(2), right, List.of(), List.of(),
                                                                       new TableDiffSettingsHolder.Settings(), INDICATOR);
    // lines 0 and 2 of the reduced left side are view rows 0 and 3
    assertEquals(List.of(0, 3), result.unmatched1);
    // On the right, only {9,"z"} at view row 1 has no partner, because {5L,"c"} pairs with the
    // left's {5,"c"}.
    assertEquals(List.of(1), result.unmatched2);
    assertEquals(List.of(1), result.skippedRows1);
  }

  @Test
  void transposedAndMongo() {
    TableDiffEditor.DiffTablePanel left = grid(new Object[][]{{1, 2}, {3, 4}, {5, 6}}, true, Dbms.MONGO);
    TableDiffEditor.DiffTablePanel right = grid(new Object[][]{{1L, 2L}}, true, Dbms.MONGO);
    TableDiffBuilder.TableDiffResult skipped = new TableDiffBuilder.TableDiffResult();
    // Model row 2, holding 5 and 6, is left out and no column is, so the transposed lines are
    // built from rows 0 and 1 only.
    TableDiffBuilder.Data data = TableDiffAdapter.adapt(left, indices(2), indices(), right, List.of(), List.of(),
                                                        new TableDiffSettingsHolder.Settings(), INDICATOR, skipped);
    // a transposed grid shows model columns as lines; its left-out model rows are left-out view columns
    assertEquals(List.of(List.of(1, 3), List.of(2, 4)), data.lines1.stream().map(TableDiffAdapterTest::values).toList());
    assertEquals(List.of(2), skipped.skippedCols1);
    assertEquals(List.of(), skipped.skippedRows1);
    // MongoDB tells 1 from 1L
    assertNotEquals(data.lines2.get(0).get(0), data.lines1.get(0).get(0));
    // The right grid's single row becomes two one-value lines, one per model column.
    assertEquals(List.of(List.of(1L), List.of(2L)), data.lines2.stream().map(TableDiffAdapterTest::values).toList());
  }
}
