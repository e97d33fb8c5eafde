/*
 * Turns two data grids into value matrices for TableDiffBuilder and records which view rows and
 * columns were left out. process creates an empty TableDiffResult and lets adapt fill its skipped
 * lists while extracting each grid's values. It then runs TableDiffBuilder.process on the
 * resulting Data and applies the skipped data to that diff result. For each grid, the skipped
 * model indices are removed from the visible ones and the rest are ordered by view position. Every
 * cell is wrapped in an ObjectWrapper whose equality and hash come from DbImplUtil. When the
 * result view is transposed, the outer lists follow columns instead of rows.
 */
package com.intellij.database.diff;

import com.intellij.database.Dbms;
import com.intellij.database.datagrid.DataConsumer;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.datagrid.DataGridUtil;
import com.intellij.database.datagrid.GridModel;
import com.intellij.database.datagrid.ModelIndex;
import com.intellij.database.run.ui.DataAccessType;
import com.intellij.database.util.DbImplUtil;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Pair;
import com.intellij.util.containers.JBIterable;

import gnu.trove.TIntHashSet;

import it.unimi.dsi.fastutil.ints.IntList;
import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class TableDiffAdapter {

  /**
   * Equality passes the grid's DBMS to DbImplUtil.valuesEqual, while hashing ignores it. Values
   * this equality treats as equal must still hash alike for hash-based matching of wrapped cells
   * to work.
   */
  private static ObjectWrapper.HasherAndComparator<Object> getValueHasher(@NotNull final Dbms dbms) {
    return new ObjectWrapper.HasherAndComparator<Object>() {
      @Override
      public boolean equals(Object o1, Object o2) {
        return DbImplUtil.valuesEqual(o1, o2, dbms);
      }

      @Override
      public int hash(Object o) {
        return DbImplUtil.valueHashCode(o);
      }
    };
  }

  /**
   * Each inner adapt call appends that grid's excluded view indices to the matching skipped lists
   * of result. The same result object must therefore be the one later applied to the diff.
   */
  public static TableDiffBuilder.Data adapt(
    @NotNull TableDiffEditor.DiffTablePanel grid1, @NotNull Iterable<ModelIndex<DataConsumer.Row>> skippedRows1, @NotNull Iterable<ModelIndex<DataConsumer.Column>> skippedCols1,
    @NotNull TableDiffEditor.DiffTablePanel grid2, @NotNull Iterable<ModelIndex<DataConsumer.Row>> skippedRows2, @NotNull Iterable<ModelIndex<DataConsumer.Column>> skippedCols2,
    @NotNull TableDiffSettingsHolder.Settings settings, @NotNull ProgressIndicator indicator,
    @NotNull TableDiffBuilder.TableDiffResult result) {
    return new TableDiffBuilder.Data(
      adapt(grid1, skippedRows1, skippedCols1, result.skippedRows1, result.skippedCols1),
      adapt(grid2, skippedRows2, skippedCols2, result.skippedRows2, result.skippedCols2),
      settings, indicator);
  }

  /**
   * Returns one inner list per kept row, or per kept column when transposed, with values in view
   * order. For example, 3 kept rows and 2 kept columns give 3 lists of 2 wrapped values, or 2
   * lists of 3 when transposed.
   */
  private static List<List<Object>> adapt(@NotNull TableDiffEditor.DiffTablePanel grid,
                                          @NotNull Iterable<ModelIndex<DataConsumer.Row>> skippedRows,
                                          @NotNull Iterable<ModelIndex<DataConsumer.Column>> skippedCols,
                                          @NotNull IntList skippedVisRows,
                                          @NotNull IntList skippedVisCols) {
    List<List<Object>> values = new ArrayList<>();
    List<ModelIndex<DataConsumer.Column>> cols = difference(grid, grid.getVisibleColumns().asIterable(), skippedCols);
    List<ModelIndex<DataConsumer.Row>> rows = difference(grid, grid.getVisibleRows().asIterable(), skippedRows);

    GridModel<DataConsumer.Row, DataConsumer.Column> model = grid.getDataModel(DataAccessType.DATABASE_DATA);

    ObjectWrapper.HasherAndComparator<Object> hasher = getValueHasher(DataGridUtil.getDbms(grid));

    // A view that is not transposed shows rows as rows, so rows form the outer lists.
    boolean rowMain = !grid.getResultView().isTransposed();
    for (JBIterable<Pair<ModelIndex<DataConsumer.Row>, ModelIndex<DataConsumer.Column>>> iter : iterateCells(rows, cols, rowMain)) {
      List<Object> row = new ArrayList<>();
      for (Pair<ModelIndex<DataConsumer.Row>, ModelIndex<DataConsumer.Column>> pair : iter) {
        row.add(new ObjectWrapper(model.getValueAt(pair.first, pair.second), hasher));
      }
      values.add(row);
    }

    // Rows go to skippedVisRows and columns to skippedVisCols when not transposed, and the other
    // way round when transposed. Both conditions test the same flag, so the lists follow the axes
    // as displayed.
    generateSkipped(grid, rows, model.getRowCount(), rowMain ? skippedVisRows : skippedVisCols);
    generateSkipped(grid, cols, model.getColumnCount(), grid.getResultView().isTransposed() ? skippedVisRows : skippedVisCols);

    return values;
  }

  /**
   * Appends, in ascending order, each index in [0, count) that no kept id maps to in view space.
   * For example, count 5 with kept view indices {0, 2, 4} appends 1 and 3. The list is not cleared
   * first, so entries accumulate.
   */
  private static <T> void generateSkipped(@NotNull DataGrid grid, @NotNull Iterable<ModelIndex<T>> ids, int count, @NotNull IntList skipped) {
    IntOpenHashSet existing = new IntOpenHashSet();
    for (ModelIndex<T> id : ids) {
      existing.add(id.toView(grid).asInteger());
    }
    for (int i = 0; i < count; ++i) {
      if (!existing.contains(i)) {
        skipped.add(i);
      }
    }
  }

  /**
   * Builds the result lazily with JBIterable.transform, so the cells are produced only while adapt
   * iterates. Each inner iterable pairs one fixed index with every index on the other axis. The
   * pair is always (row, column), so model.getValueAt gets its arguments in the right order either
   * way.
   */
  private static JBIterable<JBIterable<Pair<ModelIndex<DataConsumer.Row>, ModelIndex<DataConsumer.Column>>>> iterateCells(
    Iterable<ModelIndex<DataConsumer.Row>> rows, Iterable<ModelIndex<DataConsumer.Column>> cols, boolean rowMain) {
    if (rowMain) {
      return JBIterable.from(rows).transform(row -> iterateRowCells(row, cols));
    }
    else {
      return JBIterable.from(cols).transform(col -> iterateColumnCells(col, rows));
    }
  }

  @NotNull
  private static JBIterable<Pair<ModelIndex<DataConsumer.Row>, ModelIndex<DataConsumer.Column>>> iterateColumnCells(
    ModelIndex<DataConsumer.Column> col, Iterable<ModelIndex<DataConsumer.Row>> rows) {
    return JBIterable.from(rows).transform(row -> Pair.create(row, col));
  }

  @NotNull
  private static JBIterable<Pair<ModelIndex<DataConsumer.Row>, ModelIndex<DataConsumer.Column>>> iterateRowCells(
    ModelIndex<DataConsumer.Row> row, Iterable<ModelIndex<DataConsumer.Column>> cols) {
    return JBIterable.from(cols).transform(col -> Pair.create(row, col));
  }

  /**
   * Matches skipped entries by model index integer and keeps duplicates from visible. For example,
   * visible {0,1,2,3} minus skipped {1}, with view positions 3→0, 0→1 and 2→2, yields [3, 0, 2].
   */
  private static <T> List<ModelIndex<T>> difference(@NotNull DataGrid grid,
                                                    @NotNull Iterable<ModelIndex<T>> visible,
                                                    @NotNull Iterable<ModelIndex<T>> skipped) {
    List<ModelIndex<T>> res = new ArrayList<>();
    TIntHashSet sset = new TIntHashSet();
    for (ModelIndex<T> index : skipped) {
      sset.add(index.asInteger());
    }
    for (ModelIndex<T> index : visible) {
      if (!sset.contains(index.asInteger())) {
        res.add(index);
      }
    }
    // Sorting by view index makes the extracted values follow the displayed order. toView is
    // recomputed on every comparison.
    res.sort((o1, o2) -> Comparing.compare(o1.toView(grid).asInteger(), o2.toView(grid).asInteger()));
    return res;
  }

  public static TableDiffBuilder.TableDiffResult process(@NotNull TableDiffEditor.DiffTablePanel grid1, @NotNull Iterable<ModelIndex<DataConsumer.Row>> skippedRows1,
                                                         @NotNull Iterable<ModelIndex<DataConsumer.Column>> skippedCols1,
                                                         @NotNull TableDiffEditor.DiffTablePanel grid2, @NotNull Iterable<ModelIndex<DataConsumer.Row>> skippedRows2,
                                                         @NotNull Iterable<ModelIndex<DataConsumer.Column>> skippedCols2,
                                                         @NotNull TableDiffSettingsHolder.Settings settings,
                                                         @NotNull ProgressIndicator indicator) {
    // This result must be filled by adapt before TableDiffBuilder.process runs, and it is applied
    // to the sub-result only after that.
    TableDiffBuilder.TableDiffResult skippedData = new TableDiffBuilder.TableDiffResult();
    TableDiffBuilder.TableDiffResult subRes = TableDiffBuilder.process(
      adapt(grid1, skippedRows1, skippedCols1, grid2, skippedRows2, skippedCols2, settings, indicator, skippedData));

    return skippedData.apply(subRes);
  }
}
