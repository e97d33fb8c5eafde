/*
 * Tracks unsaved edits to a database result grid (changed cells, added rows and rows marked for
 * deletion) and turns them into DELETE, UPDATE and INSERT requests against the grid's table.
 * Editing entry points such as mutate, insertRow, cloneRow, deleteRows and revert update three
 * shared stores: per-cell mutations in a MutationsStorage, a queue of inserted row indices and a
 * set of deleted rows. They then either report the request as finished to the hook-up or, when
 * immediate submission is on, call submit. submit groups the pending state into contexts and sends
 * one composite request, asking for a reload when it is done. A request listener registered in the
 * constructor records failures and clears the pending state once that submitted request finishes
 * successfully.
 */
package com.intellij.database.datagrid;

import com.intellij.database.console.JdbcEngine;
import com.intellij.database.data.types.domain.Domain;
import com.intellij.database.datagrid.mutating.CellMutation;
import com.intellij.database.datagrid.mutating.ColumnQueryData;
import com.intellij.database.datagrid.mutating.DmlMutationContext;
import com.intellij.database.datagrid.mutating.MutationData;
import com.intellij.database.datagrid.mutating.QueryData;
import com.intellij.database.datagrid.mutating.RowMutation;
import com.intellij.database.dialects.DatabaseErrorHandler;
import com.intellij.database.model.DasColumn;
import com.intellij.database.model.DasTable;
import com.intellij.database.run.ReservedCellValue;
import com.intellij.database.run.ui.DataGridRequestSource;
import com.intellij.database.settings.DatabaseSettings;
import com.intellij.database.util.DasUtil;
import com.intellij.database.util.DbImplUtil;
import com.intellij.openapi.util.Conditions;
import com.intellij.util.ObjectUtils;
import com.intellij.util.PairFunction;
import com.intellij.util.SmartList;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;
import com.intellij.util.text.CaseInsensitiveStringHashingStrategy;

import gnu.trove.THashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DatabaseMutatorImpl implements GridMutator.DatabaseMutator<DataConsumer.Row, DataConsumer.Column> {
  private final GridListModelBase<DataConsumer.Row, DataConsumer.Column> myModel;
  private final DatabaseGridDataHookUp myHookUp;

  /**
   * Indices of rows added in the grid that are not yet in the database; synchronizeModels keeps
   * them consistent when such rows are removed, because removal shifts later indices down by one.
   */
  private final Queue<ModelIndex<DataConsumer.Row>> myInsertedRows;
  /**
   * Existing rows marked for deletion; they stay in the model until the changes are submitted or
   * reverted.
   */
  private final Set<ModelIndex<DataConsumer.Row>> myDeletedRows;
  private final MutationsStorage myStorage;
  /**
   * Set by the listener on errors or short update counts, and reset at the start of each editing
   * operation.
   */
  private boolean myFailed;
  // the source of the changes last sent, whose end (after the reload of the page, when they went in) the listener awaits
  private GridRequestSource<DataConsumer.Row, DataConsumer.Column> mySubmitSource;

  public DatabaseMutatorImpl(@NotNull GridListModelBase<DataConsumer.Row, DataConsumer.Column> model, @NotNull DatabaseGridDataHookUp hookUp) {
    myModel = model;
    myHookUp = hookUp;
    // highest row index first, so peek() yields the most recently inserted row
    myInsertedRows = new PriorityQueue<>((o1, o2) -> Integer.compare(o2.asInteger(), o1.asInteger()));
    myDeletedRows = new HashSet<>();
    myStorage = new MutationsStorage(model, 500, 10, this);

    // Without this listener, a successful submit would not clear the pending state here and errors
    // would not set myFailed.
    myHookUp.addRequestListener(new MyRequestListener(), myHookUp);
  }

  @Override
  public void mutate(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source,
                     @NotNull ModelIndexSet<DataConsumer.Row> rows,
                     @NotNull ModelIndexSet<DataConsumer.Column> columns,
                     @Nullable Object newValue,
                     boolean allowImmediateUpdate) {
    // Expands the rows-by-columns selection through DataGridUtil.createMutations and continues in
    // the list form below.
    mutate(source, DataGridUtil.createMutations(rows, columns, newValue), allowImmediateUpdate);
  }

  @Override
  public void mutate(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source, @NotNull List<CellMutation> mutations, boolean allowImmediateUpdate) {
    boolean hasInsertedRows = false;
    boolean hasNotInsertedRows = false;

    for (CellMutation mutation : mutations) {
      Object newValue = mutation.getValue();
      ModelIndex<DataConsumer.Row> rowIdx = mutation.getRow();
      ModelIndex<DataConsumer.Column> columnIdx = mutation.getColumn();

      MutationData oldMutation = myStorage.get(rowIdx, columnIdx);
      // An edit is a no-op when the cell has no mutation and the model already holds the value, or
      // when its existing mutation already holds the new value; both checks use the DBMS-aware
      // equality.
      boolean isNotChangedMutations =
        (oldMutation == null && myModel.allValuesEqualTo(Collections.singletonList(mutation)))
        || (oldMutation != null && DbImplUtil.valuesEqual(oldMutation.getValue(), newValue, myHookUp.getDbms()));

      if (!isNotChangedMutations) {
        boolean added = isInsertedRow(rowIdx);
        hasInsertedRows |= added;
        hasNotInsertedRows |= !added;

        // Storing null when the value equals what the model holds drops the cell's mutation, so
        // typing back the loaded value undoes the edit; e.g. an existing cell loaded as 5, set to
        // 7 (stored), then back to 5, ends with no mutation.
        CellMutation storedMutation = DbImplUtil.valuesEqual(mutation.getValue(), myModel.getValueAt(rowIdx, columnIdx), myHookUp.getDbms()) ? null : mutation;
        myStorage.set(rowIdx, columnIdx, storedMutation);

        // Editing any cell of a deleted row un-deletes that row.
        myDeletedRows.remove(rowIdx);

        Object requestor = null;
        if (source.source instanceof DataGridRequestSource) {
          requestor = ((DataGridRequestSource)source.source).getRequestor();
        }
        // Inserted rows have no database copy, so their values are written into the model itself;
        // existing rows keep their loaded value in the model and are only repainted, with the new
        // value living in the storage.
        if (added) {
          myModel.setValueAt(rowIdx, columnIdx, newValue, requestor);
        }
        else {
          myModel.notifyCellsUpdated(ModelIndexSet.forRows(myModel, rowIdx), ModelIndexSet.forColumns(myModel, columnIdx), requestor);
        }
      }
    }
    myFailed = false;
    // The edits stay pending and the request is reported finished (successful unless read-only)
    // when the caller forbids immediate update, the setting is off, nothing is pending or some
    // cell holds an unparsed value.
    if (!allowImmediateUpdate || !isUpdateImmediately() || !hasPendingChanges() || hasUnparsedValues()) {
      setForceSuccess(source);
      notifyRequestFinished(source, !isReadOnly());
    }
    else {
      // The flag is true only for a batch touching both inserted and existing rows; e.g. editing
      // only a new row passes false, so submit builds no INSERT for it, while a mixed batch sends
      // the INSERT together with the UPDATE.
      submit(source, hasInsertedRows && hasNotInsertedRows && isUpdateImmediately());
    }
  }

  @Override
  public void setType(@NotNull ModelIndex<DataConsumer.Row> row, @NotNull ModelIndex<DataConsumer.Column> column, @Nullable Domain domain) {
    // Type overrides exist only when the storage offers a type store; otherwise setType does
    // nothing and getType returns null.
    TypesMutationsStorage storage = myStorage.getTypesMutationsStorage();
    if (storage != null) {
      storage.setType(row, column, domain);
    }
  }

  @Nullable
  @Override
  public Domain getType(@NotNull ModelIndex<DataConsumer.Row> row, @NotNull ModelIndex<DataConsumer.Column> column) {
    TypesMutationsStorage storage = myStorage.getTypesMutationsStorage();
    return storage != null ? storage.getType(row, column) : null;
  }

  @Override
  public void revert(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source,
                     @NotNull ModelIndexSet<DataConsumer.Row> rows,
                     @NotNull ModelIndexSet<DataConsumer.Column> columns) {
    // On rows in ascending order: existing, undeleted rows lose their cell mutations in the given
    // columns; inserted rows are removed outright whatever columns were given; deleted rows are
    // un-deleted.
    List<ModelIndex<DataConsumer.Row>> sorted = sortedRows(rows);
    sorted.stream()
      .filter(idx -> !isInsertedRow(idx) && !isDeletedRow(idx))
      .forEach(rowIdx -> columns.asIterable().forEach(colIdx -> revert(rowIdx, colIdx)));
    doDeleteRows(ModelIndexSet.forRows(myModel, sorted.stream().filter(this::isInsertedRow).mapToInt(ModelIndex::asInteger).toArray()));
    sorted.stream().filter(this::isDeletedRow).forEach(myDeletedRows::remove);
    setForceSuccess(source);
    notifyRequestFinished(source, true);
  }

  private void revert(@NotNull ModelIndex<DataConsumer.Row> rowIdx, @NotNull ModelIndex<DataConsumer.Column> colIdx) {
    myStorage.set(rowIdx, colIdx, null);
  }

  @Override
  public boolean isUpdateSafe(@NotNull ModelIndexSet<DataConsumer.Row> rowIndices,
                              @NotNull ModelIndexSet<DataConsumer.Column> columnIndices,
                              @Nullable Object newValue) {
    // When not submitting immediately, or when the selection mixes inserted and existing rows,
    // every update counts as safe. Otherwise it is safe if no selected row is an existing database
    // row, or if every selected cell already equals the new value.
    if (isUpdateImmediately() && !hasDifferentRowTypes(rowIndices)) {
      List<ModelIndex<DataConsumer.Row>> rows = getPhysicalRows(rowIndices);

      // getPhysicalRows puts null in place of valid inserted rows, so a null first element means
      // the selection has no existing row.
      ModelIndex<DataConsumer.Row> first = JBIterable.from(rows).filter(Conditions.notNull()).first();
      return first == null || myModel.allValuesEqualTo(rowIndices, columnIndices, newValue);
    }

    return true;
  }

  @Override
  public boolean isInsertedRow(@NotNull ModelIndex<DataConsumer.Row> row) {
    // PriorityQueue.contains is a linear scan over all inserted rows.
    return myInsertedRows.contains(row);
  }

  @Override
  @Nullable
  public MutationData getMutation(@NotNull ModelIndex<DataConsumer.Row> row, @NotNull ModelIndex<DataConsumer.Column> column) {
    return myStorage.get(row, column);
  }

  @Override
  @Nullable
  public MutationType getMutationType(@NotNull ModelIndex<DataConsumer.Row> row, @NotNull ModelIndex<DataConsumer.Column> column) {
    // Row state outranks cell state: every cell of an inserted row reports INSERT and every cell
    // of a deleted row DELETE, mutated or not.
    return isInsertedRow(row) ? MutationType.INSERT :
           isDeletedRow(row) ? MutationType.DELETE :
           getMutation(row, column) == null ? null :
           MutationType.MODIFY;
  }

  @Override
  public boolean isUpdateImmediately() {
    // The global setting is read on each call, so a change applies from the next edit on.
    return DatabaseSettings.getSettings().isSubmitImmediately();
  }

  @Override
  public boolean hasPendingChanges() {
    return myStorage.isModified() || !myInsertedRows.isEmpty() || !myDeletedRows.isEmpty();
  }

  @Override
  public boolean hasUnparsedValues() {
    return myStorage.hasUnparsedValues();
  }

  @Override
  public void deleteRows(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source,
                         @NotNull ModelIndexSet<DataConsumer.Row> rows) {
    // An immediate submit happens only when doDeleteRows marked at least one existing row;
    // otherwise success is reported only if the grid is writable and backed by a table, e.g. when
    // only inserted rows were removed.
    if (!isReadOnly() && doDeleteRows(rows)) {
      if (isUpdateImmediately()) {
        submit(source, false);
      }
      else {
        setForceSuccess(source);
        notifyRequestFinished(source, true);
      }
    }
    else {
      setForceSuccess(source);
      notifyRequestFinished(source, !isReadOnly() && getDatabaseTable() != null);
    }
  }

  @Override
  public void insertRow(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source) {
    if (!isReadOnly()) {
      doInsertRow(createRow(null));
    }
    notifyRequestFinished(source, !isReadOnly());
  }

  @Override
  public void cloneRow(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source, @NotNull ModelIndex<DataConsumer.Row> toClone) {
    DataConsumer.Row rowToClone = myModel.getRow(toClone);
    if (!isReadOnly() && rowToClone != null) {
      // createRow copies the template's values except row id and primary key columns.
      DataConsumer.Row newRow = createRow(rowToClone);
      doInsertRow(newRow);
      notifyRequestFinished(source, !isReadOnly());
    }
    else {
      notifyRequestFinished(source, false);
    }
  }

  @Override
  public boolean isFailed() {
    return myFailed;
  }

  @NotNull
  protected DataConsumer.Row createRow(@Nullable DataConsumer.Row template) {
    // The new row is numbered after the loaded page plus the rows already inserted; e.g. page end
    // 100 with two inserted rows gives 102.
    DataConsumer.Row newRow = DataConsumer.Row.create(myHookUp.getPageModel().getPageEnd() + myInsertedRows.size(), new Object[myModel.getColumnCount()]);
    // Grid columns are matched to table columns by name, ignoring case; with no table the map
    // stays empty and every lookup yields null.
    Map<String, DasColumn> nameToDasColumn = new THashMap<>(CaseInsensitiveStringHashingStrategy.INSTANCE);
    DasTable dasTable = myHookUp.getDatabaseTable();
    if (dasTable != null) {
      for (DasColumn dasColumn : DasUtil.getColumns(dasTable)) {
        nameToDasColumn.put(dasColumn.getName(), dasColumn);
      }
    }
    for (DataConsumer.Column column : myModel.getColumns()) {
      DasColumn dasColumn = nameToDasColumn.get(column.name);
      Object existing = template == null ? null : column.getValue(template);
      // Row id columns get COMPUTED. A fresh row, and the primary key columns of a clone, get the
      // column's default null value; dasColumn may be null here. Other columns of a clone copy the
      // template, so a clone never repeats the key.
      Object value = DbImplUtil.isRowId(column)
                     ? ReservedCellValue.COMPUTED
                     : template == null || DasUtil.isPrimary(dasColumn) ? DataGridUtil.getDefaultNullValue(dasColumn, myHookUp.getDbms()) : existing;
      column.setValue(newRow, value);
    }
    return newRow;
  }

  @Override
  @Nullable
  public ModelIndex<DataConsumer.Row> getLastInsertedRow() {
    // The queue's comparator makes this the inserted row with the highest index, or null when none
    // are inserted.
    return myInsertedRows.peek();
  }

  @Override
  public boolean isDeletedRow(@NotNull ModelIndex<DataConsumer.Row> row) {
    return myDeletedRows.contains(row);
  }

  @Override
  public boolean isDeletedRows(@NotNull ModelIndexSet<DataConsumer.Row> rows) {
    return myDeletedRows.containsAll(rows.asList());
  }

  @NotNull
  @Override
  public ModelIndexSet<DataConsumer.Row> getAffectedRows() {
    // Union of rows with cell mutations and deleted rows; the set drops duplicates, and the
    // resulting order is not sorted.
    Set<Integer> myRows = new HashSet<>();
    for (int row : myStorage.getAffectedRows()) {
      myRows.add(row);
    }
    myDeletedRows.forEach((deletedRow) -> myRows.add(deletedRow.asInteger()));
    return ModelIndexSet.forRows(myModel, myRows.stream().mapToInt(Integer::valueOf).toArray());
  }

  @Override
  public void submit(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source, boolean inserted) {
    DasTable table = getDatabaseTable();
    if (!isReadOnly() && table != null) {
      // Nothing to send: the inserted-row count is reported as the update count and the request
      // succeeds without contacting the database.
      if (myDeletedRows.isEmpty() && !myStorage.isModified() && (myInsertedRows.isEmpty() || !inserted)) {
        notifyUpdateCountReceived(source, myInsertedRows.size());
        notifyRequestFinished(source, true);
        return;
      }


      // The inserted flag decides only whether the INSERT context is built; UPDATE and DELETE
      // contexts are always built.
      PendingContexts contexts = generatePendingContexts(inserted);

      List<DataRequest.DmlRequest> requests = new ArrayList<>();
      // Statements run as DELETE, then UPDATE, then INSERT; kinds with no context give null and
      // are filtered out.
      requests.add(createRequest(DataRequest::newDeleteRequest, contexts.delete));
      requests.add(createRequest(DataRequest::newUpdateRequest, contexts.update));
      requests.add(createRequest(DataRequest::newInsertRequest, contexts.insert));
      requests = ContainerUtil.filter(requests, Objects::nonNull);
      if (!requests.isEmpty()) {
        DataRequest request = DataRequest.newCompositeRequest(myHookUp, requests);
        // Remembered so the listener can tell when this particular request has finished.
        mySubmitSource = source;
        processRequest(source, request, DataBusGridDataHookUp.ReloadPolicy.WHEN_DONE);
      }
      else {
        setForceSuccess(source);
        notifyRequestFinished(source, true);
      }
    }
    else {
      // A read-only grid or one not backed by a table cannot submit, so the request fails.
      notifyRequestFinished(source, false);
    }
  }

  @Override
  @NotNull
  public String getPendingChanges() {
    // The preview always includes inserts and prints statements in the same DELETE, UPDATE, INSERT
    // order as submit, in the current DBMS's dialect.
    PendingContexts contexts = generatePendingContexts(true);
    Collection<JdbcEngine.StatementPrinter.StatementRecipe> recipes = new ArrayList<>();
    if (contexts.delete != null) {
      recipes.add(new JdbcEngine.StatementPrinter.StatementRecipe(QueryData.Operation.DELETE, contexts.delete));
    }
    if (contexts.update != null) {
      recipes.add(new JdbcEngine.StatementPrinter.StatementRecipe(QueryData.Operation.UPDATE, contexts.update));
    }
    if (contexts.insert != null) {
      recipes.add(new JdbcEngine.StatementPrinter.StatementRecipe(QueryData.Operation.INSERT, contexts.insert));
    }
    return new JdbcEngine.StatementPrinter(recipes).printAll(myHookUp.getDbms());
  }

  /**
   * Forgets every pending edit and the failure flag without touching the rows held by the grid
   * model.
   */
  public void clearPendingChanges() {
    myDeletedRows.clear();
    myInsertedRows.clear();
    myStorage.clear();
    myFailed = false;
  }

  /**
   * Any context may be null when there is nothing of that kind to run.
   */
  private static final class PendingContexts {
    final DmlMutationContext insert;
    final DmlMutationContext update;
    final DmlMutationContext delete;

    private PendingContexts(@Nullable DmlMutationContext insert, @Nullable DmlMutationContext update, @Nullable DmlMutationContext delete) {
      this.insert = insert;
      this.update = update;
      this.delete = delete;
    }
  }

  @Override
  public boolean hasMutatedRows(@NotNull ModelIndexSet<DataConsumer.Row> rows, @NotNull ModelIndexSet<DataConsumer.Column> columns) {
    // Only the cell storage is consulted, so a row's deletion mark alone does not count; the loop
    // stops at the first mutated cell.
    for (ModelIndex<DataConsumer.Row> row : rows.asIterable()) {
      for (ModelIndex<DataConsumer.Column> column : columns.asIterable()) {
        MutationData mutation = myStorage.get(row, column);
        if (mutation != null) {
          return true;
        }
      }
    }
    return false;
  }

  @Nullable
  @Override
  public MutationType getMutationType(@NotNull ModelIndex<DataConsumer.Row> row) {
    // An index no longer valid in the model has no mutation type.
    return !row.isValid(myModel) ? null :
           isInsertedRow(row) ? MutationType.INSERT :
           isDeletedRow(row) ? MutationType.DELETE :
           myStorage.isModified(row) ? MutationType.MODIFY : null;
  }

  @Override
  public boolean hasUnparsedValues(@NotNull ModelIndex<DataConsumer.Row> row) {
    return row.isValid(myModel) && myStorage.hasUnparsedValues(row);
  }

  @NotNull
  protected List<ModelIndex<DataConsumer.Row>> getPhysicalRows(@NotNull ModelIndexSet<DataConsumer.Row> rows) {
    // Keeps one entry per input row, with null for valid inserted rows; an inserted index no
    // longer valid in the model is kept as is.
    return rows.asIterable().map((row) -> isInsertedRow(row) && row.isValid(myModel) ? null : row).toList();
  }

  protected void processRequest(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source,
                                @NotNull DataRequest request,
                                DataBusGridDataHookUp.ReloadPolicy reloadPolicy) {
    myHookUp.processRequest(source, request, reloadPolicy);
  }

  @NotNull
  protected List<DataConsumer.Column> getPhysicalColumns(@NotNull ModelIndexSet<DataConsumer.Column> columnIndices) {
    // filterMap drops the null results, so row id columns and indices with no model column are
    // both left out.
    return columnIndices.asIterable().filterMap(idx -> {
      DataConsumer.Column column = myModel.getColumn(idx);
      return column != null && DbImplUtil.isRowId(column) ? null : column;
    }).toList();
  }

  @NotNull
  private static List<ModelIndex<DataConsumer.Row>> sortedRows(@NotNull ModelIndexSet<DataConsumer.Row> rows) {
    return rows.asList().stream().sorted(Comparator.comparingInt(Index::asInteger)).collect(Collectors.toList());
  }

  /**
   * Existing rows lose their cell mutations and, if the grid has a table, are marked deleted;
   * inserted rows are removed from the model right away. Returns true only when at least one
   * existing row was marked.
   */
  private boolean doDeleteRows(@NotNull ModelIndexSet<DataConsumer.Row> rows) {
    myFailed = false;

    List<ModelIndex<DataConsumer.Row>> physicalRows = ContainerUtil.filter(getPhysicalRows(rows), Conditions.notNull());
    myStorage.delete(physicalRows);
    synchronizeModels(rows);
    if (physicalRows.size() != 0 && getDatabaseTable() != null) {
      myDeletedRows.addAll(physicalRows);
      return true;
    }

    return false;
  }

  private void synchronizeModels(@NotNull ModelIndexSet<DataConsumer.Row> rows) {
    // Inserted rows are removed from the highest index down, so each removal leaves the indices
    // still to be processed unchanged.
    List<ModelIndex<DataConsumer.Row>> sorted = ContainerUtil.filter(sortedRows(rows), this::isInsertedRow);
    ModelIndex<DataConsumer.Row> first = ContainerUtil.getFirstItem(sorted);
    if (first == null) return;

    for (int i = sorted.size() - 1; i > -1; i--) {
      ModelIndex<DataConsumer.Row> rowIdx = sorted.get(i);
      if (isInsertedRow(rowIdx)) {
        myInsertedRows.remove(rowIdx);

        // Inserted rows above the removed one move down by one, e.g. inserted 10, 11, 12 with 11
        // removed leaves 10 and 11; they are re-added as new indices so the queue's order stays
        // right.
        List<ModelIndex<DataConsumer.Row>> indexes = findBiggerRowIndices(rowIdx);
        myInsertedRows.removeAll(indexes);
        JBIterable.from(indexes).transform(it -> ModelIndex.forRow(myModel, it.asInteger() - 1)).filter(it -> it.isValid(myModel))
          .forEach(myInsertedRows::add);

        // The model row is removed and the storage rows below it shifted up, keeping cell
        // mutations aligned with their rows.
        myModel.removeRows(ModelIndexSet.forRows(myModel, rowIdx.asInteger()));
        myStorage.shiftUp(rowIdx);
      }
    }
  }

  @NotNull
  private List<ModelIndex<DataConsumer.Row>> findBiggerRowIndices(@NotNull ModelIndex<DataConsumer.Row> rowIdx) {
    return ContainerUtil.filter(myInsertedRows, it -> it.asInteger() > rowIdx.asInteger());
  }

  @NotNull
  private PendingContexts generatePendingContexts(boolean rowsOnly) {
    DmlMutationContext insert = rowsOnly ? createInsertContext() : null;
    DmlMutationContext update = createUpdateContext();
    DmlMutationContext delete = createDeleteContext();
    return new PendingContexts(insert, update, delete);
  }

  @Nullable
  private DmlMutationContext createInsertContext() {
    // Each inserted row becomes one row mutation carrying its stored cell values; rows the model
    // no longer has are skipped.
    List<RowMutation> rowMutations = new ArrayList<>();
    for (ModelIndex<DataConsumer.Row> rowIdx : myInsertedRows) {
      DataConsumer.Row row = myModel.getRow(rowIdx);
      if (row == null) continue;
      List<ColumnQueryData> infos = createUpdateData(rowIdx);
      rowMutations.add(new RowMutation(row, infos));
    }
    return asContext(rowMutations);
  }

  @Nullable
  private DmlMutationContext createDeleteContext() {
    // Delete mutations carry every column's loaded value from the model rather than stored edits.
    List<RowMutation> mutations = myDeletedRows.stream()
      .map(myModel::getRow)
      .filter(Objects::nonNull)
      .map(it -> new RowMutation(it, createColumnsUpdateData(it, myModel.getColumns())))
      .collect(Collectors.toList());
    return asContext(mutations);
  }

  @Nullable
  private DmlMutationContext createUpdateContext() {
    List<RowMutation> rowMutations = new ArrayList<>();
    // Iterating the storage yields the numbers of rows that have mutations; inserted rows are left
    // out because they belong to the INSERT context.
    for (Integer i : myStorage) {
      ModelIndex<DataConsumer.Row> rowIdx = ModelIndex.forRow(myModel, i);
      if (!isInsertedRow(rowIdx) && myStorage.isModified(rowIdx) && rowIdx.isValid(myModel)) {
        DataConsumer.Row row = myModel.getRow(rowIdx);
        if (row == null) {
          continue;
        }

        List<ColumnQueryData> infos = createUpdateData(rowIdx);
        rowMutations.add(new RowMutation(row, infos));
      }
    }
    return asContext(rowMutations);
  }

  @Nullable
  private DmlMutationContext asContext(@NotNull List<RowMutation> mutations) {
    // Returns null when there are no mutations or no table; the list is copied before sorting by
    // RowMutation's natural order, so the caller's list stays unchanged.
    if (!mutations.isEmpty() && getDatabaseTable() != null) {
      List<RowMutation> sorted = new ArrayList<>(mutations);
      ContainerUtil.sort(sorted);
      return new DmlMutationContext(sorted, myModel.getColumns(), getDatabaseTable());
    }
    return null;
  }

  @NotNull
  private List<ColumnQueryData> createUpdateData(@NotNull ModelIndex<DataConsumer.Row> row) {
    List<ColumnQueryData> infos = new ArrayList<>();
    // Iterates the storage's column count, skipping cells without a mutation and columns not valid
    // in the model.
    for (int i = 0; i < myStorage.columnCount(); i++) {
      ModelIndex<DataConsumer.Column> columnIdx = ModelIndex.forColumn(myModel, i);
      MutationData mutation = myStorage.get(row, columnIdx);
      if (mutation == null || !columnIdx.isValid(myModel)) continue;

      DataConsumer.Column column = myModel.getColumn(columnIdx);
      if (column != null) {
        infos.add(new ColumnQueryData(column, mutation.getValue()));
      }
    }
    return infos;
  }

  private void doInsertRow(@NotNull DataConsumer.Row newRow) {
    myFailed = false;
    // The row is appended, so its index is the row count before the add.
    int newRowIdx = myModel.getRowCount();
    myModel.addRows(new SmartList<DataConsumer.Row>(newRow));
    myInsertedRows.add(ModelIndex.forRow(myModel, newRowIdx));

    // Each physical column gets a mutation with its initial value, so the new row counts as
    // modified and its INSERT covers these columns even if the user never edits them.
    for (DataConsumer.Column column : getPhysicalColumns(myModel.getColumnIndices())) {
      ModelIndex<DataConsumer.Row> rowIdx = ModelIndex.forRow(myModel, newRowIdx);
      ModelIndex<DataConsumer.Column> columnIdx = ModelIndex.forColumn(myModel, column.columnNum);
      CellMutation mutation = new CellMutation(rowIdx, columnIdx, column.getValue(newRow));
      myStorage.set(rowIdx, columnIdx, mutation);
    }
  }

  @Nullable
  private DasTable getDatabaseTable() {
    return myHookUp.getDatabaseTable();
  }

  private void notifyRequestFinished(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source, boolean success) {
    myHookUp.notifyRequestFinished(source, success);
  }

  private void notifyUpdateCountReceived(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source, int count) {
    myHookUp.notifyUpdateCountReceived(source, count);
  }

  private boolean isReadOnly() {
    return myHookUp.isReadOnly();
  }

  /**
   * True only for a mix of inserted and existing rows; an empty set gives false.
   */
  private boolean hasDifferentRowTypes(@NotNull ModelIndexSet<DataConsumer.Row> rows) {
    boolean hasInserted = false;
    boolean hasNotInserted = false;
    for (ModelIndex<DataConsumer.Row> rowModelIndex : rows.asIterable()) {
      boolean inserted = isInsertedRow(rowModelIndex);
      hasInserted |= inserted;
      hasNotInserted |= !inserted;
    }
    return hasInserted && hasNotInserted;
  }

  @Nullable
  private DataRequest.DmlRequest createRequest(@NotNull PairFunction<DataRequest.OwnerEx, DmlMutationContext, DataRequest.DmlRequest> creator,
                                               @Nullable DmlMutationContext context) {
    // A null context gives no request, which submit filters out.
    return context == null ? null : creator.fun(myHookUp, context);
  }

  @NotNull
  private static List<ColumnQueryData> createColumnsUpdateData(@NotNull DataConsumer.Row row, @NotNull List<DataConsumer.Column> columns) {
    return ContainerUtil.map(columns, col -> new ColumnQueryData(col, col.getValue(row)));
  }

  private class MyRequestListener implements GridDataHookUp.RequestListener<DataConsumer.Row, DataConsumer.Column> {
    @Override
    public void error(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source,
                      String message,
                      @Nullable List<DatabaseErrorHandler.Fix> fixes,
                      Throwable e) {
      // Any message or throwable marks the mutator as failed; a call with neither clears the flag.
      myFailed = message != null || e != null;
    }

    /**
     * Update counts are not tracked by this listener.
     */
    @Override
    public void updateCountReceived(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source, int count) {
    }

    @Override
    public void requestFinished(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source, boolean success) {
      // The page reloaded after a successful submit holds the database's rows, so nothing is pending any more; after a
      // failed one the changes stay, for the user to fix.
      if (source == mySubmitSource) {
        mySubmitSource = null;
        if (success) clearPendingChanges();
      }
      // After a success whose source reported an error, the mutator counts as failed when fewer or
      // more rows were updated than sent, e.g. 3 rows sent and 2 updated.
      DataGridRequestSource requestSource = ObjectUtils.tryCast(source.source, DataGridRequestSource.class);
      if (!success || requestSource == null || !requestSource.isErrorReported()) return;
      myFailed = requestSource.getRows().size() != requestSource.getUpdateCount();
    }
  }

  /**
   * Only grid request sources carry the force-success flag; other sources are left as they are.
   */
  private static void setForceSuccess(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source) {
    DataGridRequestSource requestSource = ObjectUtils.tryCast(source.source, DataGridRequestSource.class);
    if (requestSource != null) {
      requestSource.setForceSuccess(true);
    }
  }
}
