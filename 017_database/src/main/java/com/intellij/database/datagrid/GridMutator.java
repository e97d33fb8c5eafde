/*
 * Declares how a grid's data is changed. The base mutator sets one value over a block of rows and
 * columns and says whether such an update is safe. The database mutator adds lists of cell
 * mutations, inserted, deleted and cloned rows, reverts, a type per cell, a submit step, and
 * questions about the changes that are still pending.
 */
package com.intellij.database.datagrid;

import com.intellij.database.data.types.domain.Domain;
import com.intellij.database.datagrid.mutating.CellMutation;
import com.intellij.database.datagrid.mutating.MutationData;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Changes a grid's cells and rows. */
public interface GridMutator<Row, Column> {
  /**
   * The kind of change a cell or row holds, as getMutationType answers it; null there means no
   * change.
   */
  enum MutationType {
    INSERT, DELETE, MODIFY
  }

  /**
   * Sets one value, which may be null, on every cell in the given rows and columns.
   */
  void mutate(@NotNull GridRequestSource<Row, Column> source, @NotNull ModelIndexSet<Row> rows, @NotNull ModelIndexSet<Column> columns,
              @Nullable Object newValue, boolean allowImmediateUpdate);

  boolean isUpdateSafe(@NotNull ModelIndexSet<Row> rows, @NotNull ModelIndexSet<Column> columns, @Nullable Object newValue);

  /** A mutator that keeps the changes pending until they are submitted to the database. */
  interface DatabaseMutator<Row, Column> extends GridMutator<Row, Column> {
    /**
     * Each mutation in the list carries its own cell and value.
     */
    void mutate(@NotNull GridRequestSource<Row, Column> source, @NotNull List<CellMutation> mutations, boolean allowImmediateUpdate);

    /**
     * A null domain is allowed here.
     */
    void setType(@NotNull ModelIndex<Row> row, @NotNull ModelIndex<Column> column, @Nullable Domain domain);

    @Nullable
    Domain getType(@NotNull ModelIndex<Row> row, @NotNull ModelIndex<Column> column);

    /**
     * Undoes the changes to the given cells.
     */
    void revert(@NotNull GridRequestSource<Row, Column> source, @NotNull ModelIndexSet<Row> rows, @NotNull ModelIndexSet<Column> columns);

    boolean isInsertedRow(@NotNull ModelIndex<Row> row);

    boolean isDeletedRow(@NotNull ModelIndex<Row> row);

    boolean isDeletedRows(@NotNull ModelIndexSet<Row> rows);

    @Nullable
    MutationData getMutation(@NotNull ModelIndex<Row> row, @NotNull ModelIndex<Column> column);

    @Nullable
    MutationType getMutationType(@NotNull ModelIndex<Row> row, @NotNull ModelIndex<Column> column);

    /**
     * Answers for a whole row rather than a single cell.
     */
    @Nullable
    MutationType getMutationType(@NotNull ModelIndex<Row> row);

    boolean isUpdateImmediately();

    boolean hasPendingChanges();

    boolean hasUnparsedValues();

    boolean hasUnparsedValues(@NotNull ModelIndex<Row> row);

    boolean hasMutatedRows(@NotNull ModelIndexSet<Row> rows, @NotNull ModelIndexSet<Column> columns);

    void deleteRows(@NotNull GridRequestSource<Row, Column> source, @NotNull ModelIndexSet<Row> rows);

    void insertRow(@NotNull GridRequestSource<Row, Column> source);

    void cloneRow(@NotNull GridRequestSource<Row, Column> source, @NotNull ModelIndex<Row> toClone);

    boolean isFailed();

    /**
     * Null is allowed here.
     */
    @Nullable
    ModelIndex<Row> getLastInsertedRow();

    @NotNull
    ModelIndexSet<Row> getAffectedRows();

    /**
     * Sends the pending changes for the source; inserted is passed along with them.
     */
    void submit(@NotNull GridRequestSource<Row, Column> source, boolean inserted);

    /** The statements the pending changes would run, as text. */
    @NotNull
    String getPendingChanges();
  }
}
