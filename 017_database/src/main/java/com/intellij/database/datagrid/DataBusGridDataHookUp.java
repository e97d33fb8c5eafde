/*
 * Connects a data grid to a data bus. The constructor wraps the bus, as filtered for this owner,
 * in a bridge and registers a busy counter, an auditor and the loader on it. Loader navigation
 * builds a DataRequest from the query text and the page model. processRequest records which grid
 * source sent it, and bus callbacks (setColumns, addRows, afterLastRowAdded) fill the list model
 * and page bounds. The auditor uses the weak request-to-source map to route errors and update
 * counts back to the source, and reloads after a rollback. When a request's promise is processed,
 * its reload policy decides between reloading the current page and reporting completion.
 */
package com.intellij.database.datagrid;

import com.intellij.database.DataBus;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.dialects.DatabaseErrorHandler;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.run.TxMarkerAuditor;
import com.intellij.database.util.DbImplUtil;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.registry.Registry;
import com.intellij.openapi.util.text.StringUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.OptionalInt;
import java.util.WeakHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DataBusGridDataHookUp extends GridDataHookUpBase<DataConsumer.Row, DataConsumer.Column>
  implements DataRequest.OwnerEx, TxMarkerAuditor.TxMarkerHolder {
  protected final DataAuditor.BusyCounter myBusyCounter;
  protected final DataGridListModel myModel;
  protected final GridPagingModelImpl.MultiPage<DataConsumer.Row, DataConsumer.Column> myPageModel;
  protected final DataBusLoader myLoader;
  /**
   * Keys are weak, so an entry can vanish once nothing else holds the request. The synchronized
   * wrapper makes each single put or get atomic. Requests sent without processRequest never get an
   * entry.
   */
  protected final Map<DataRequest, GridRequestSource<DataConsumer.Row, DataConsumer.Column>> myRequestSourceMap =
    Collections.synchronizedMap(new WeakHashMap<>());
  private final BridgeDataBus myMessageBus;

  protected DataBusGridDataHookUp(@NotNull Project project, @NotNull DataBus.Consuming messageBus) {
    super(project);
    // Every later registration goes through this bridge, and setDataBus retargets the bridge.
    myMessageBus = new BridgeDataBus(this, messageBus.filterFor(this));
    myBusyCounter = new DataAuditor.BusyCounter();
    myMessageBus.addAuditor(myBusyCounter);
    // Cells are compared with dialect-aware equality through getDbms. In this class getDataSource
    // returns null, so the Dbms passed is null.
    myModel = new DataGridListModel(this::valuesEqual);
    myPageModel = new GridPagingModelImpl.MultiPage<>(myModel);
    // createLoader runs during construction, so an override runs before any subclass constructor
    // body and sees subclass fields uninitialized.
    myLoader = createLoader();

    myMessageBus.addAuditor(createAuditor());
    // The loader is registered as a consumer only through the wrapper that DataGridUtil creates.
    myMessageBus.addConsumer(DataGridUtil.createEDTSafeWrapper(myLoader, this));
  }

  private Boolean valuesEqual(Object v1, Object v2) {
    return DbImplUtil.valuesEqual(v1, v2, getDbms());
  }

  protected void setDataBus(@NotNull DataBus.Consuming bus) {
    myMessageBus.setDataBus(bus);
  }

  protected @NotNull DataAuditor createAuditor() {
    return new BusAuditor();
  }

  @Override
  public @NotNull DataGridListModel getModel() {
    return myModel;
  }

  @Override
  public @NotNull GridPagingModel<DataConsumer.Row, DataConsumer.Column> getPageModel() {
    return myPageModel;
  }

  @Override
  public @NotNull DataBusLoader getLoader() {
    return myLoader;
  }

  @Override
  public int getBusyCount() {
    return myBusyCounter.getCount();
  }

  @Override
  public void cancelRequests() {
    // A Cancel request is sent with this hook-up as owner, through the same producer as data
    // requests.
    getMessageBus().getDataProducer().processRequest(new DataRequest.Cancel(this));
  }

  @Override
  public @NotNull DataBus.Consuming getMessageBus() {
    return myMessageBus;
  }

  @Override
  public @NotNull DataRequest.TxMarker getCurrentTx() {
    // The base class tracks no transaction. setCurrentTx below ignores its marker, so
    // setAutoCommit has no effect unless both are overridden.
    return DataRequest.NONE;
  }

  @Override
  public void setCurrentTx(@NotNull DataRequest.TxMarker txMarker) {
  }

  @Override
  public void setAutoCommit(boolean autoCommit) {
    setCurrentTx(autoCommit ? DataRequest.AUTO_COMMIT : DataRequest.START_NEW);
  }

  @Override
  public @NlsSafe @NotNull String getDisplayName() {
    // Before any query text is set, this yields an empty string rather than null.
    return StringUtil.notNullize(myLoader.getQueryText());
  }

  @Override
  public void dispose() {
  }

  public int getResultSetIndex() {
    return myLoader.getResultSetIndex();
  }

  public @Nullable String getQueryText() {
    return myLoader.getQueryText();
  }

  /**
   * The ordered flag is ignored here, and the plain query text is returned.
   */
  public @Nullable String getUnlimitedQueryText(boolean ordered) {
    return getQueryText();
  }

  protected @NotNull DataBusLoader createLoader() {
    return new DataBusLoader();
  }

  protected void processRequest(
    @NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source,
    @NotNull DataRequest request,
    ReloadPolicy reloadPolicy
  ) {
    // The source is recorded before sending, so auditor callbacks raised while the request runs
    // can resolve it.
    myRequestSourceMap.put(request, source);

    // The listener is installed before the request is sent, so an error raised during processing
    // is captured and handed to onProcessed.
    Ref<String> errorMessage = saveErrorMessage();
    // onProcessed fires whether the promise succeeds or fails.
    request.getPromise().onProcessed(aVoid -> onProcessed(source, request, reloadPolicy, errorMessage.get()));
    myMessageBus.getDataProducer().processRequest(request);
  }

  // Remembers the first error reported for the next request; the listener is removed once the request ends
  private @NotNull Ref<String> saveErrorMessage() {
    Ref<String> errorMessage = Ref.create();
    Disposable disposable = Disposer.newDisposable();
    // Parenting under this removes the listener at the latest when the hook-up is disposed.
    Disposer.register(this, disposable);
    addRequestListener(new RequestListener<>() {
      @Override
      public void error(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source,
                        @Nullable String message,
                        @Nullable List<DatabaseErrorHandler.Fix> fixes,
                        @Nullable Throwable th) {
        // The listener is disposed right after storing the message, so later errors cannot
        // overwrite it.
        errorMessage.set(message);
        Disposer.dispose(disposable);
      }

      @Override
      public void updateCountReceived(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source,
                                      int updateCount) {
      }

      @Override
      public void requestFinished(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source,
                                  boolean success) {
        Disposer.dispose(disposable);
      }
    }, disposable);
    return errorMessage;
  }

  protected void onProcessed(
    @NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source,
    @NotNull DataRequest request,
    ReloadPolicy reloadPolicy,
    @Nullable String errorMessage
  ) {
    boolean isSucceeded = request.getPromise().isSucceeded();
    // && binds tighter than ||. WHEN_PROCESSED always reloads, WHEN_DONE reloads only on success,
    // and DO_NOT_RELOAD never does. The reload path skips requestFinished here, because the
    // reload's own request, sent with DO_NOT_RELOAD, reports completion.
    if (reloadPolicy == ReloadPolicy.WHEN_PROCESSED || reloadPolicy == ReloadPolicy.WHEN_DONE && isSucceeded) {
      myLoader.reloadCurrentPage(source);
    }
    else {
      requestFinished(source, isSucceeded, reloadPolicy);
    }
  }

  /**
   * Subclass hook; the base class only notifies listeners.
   */
  protected void requestFinished(
    @NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source, boolean isSucceeded, ReloadPolicy reloadPolicy
  ) {
    notifyRequestFinished(source, isSucceeded);
  }

  protected enum ReloadPolicy {
    WHEN_DONE, WHEN_PROCESSED, DO_NOT_RELOAD
  }

  protected class BusAuditor extends DataAuditor.Adapter {
    @Override
    public void error(@NotNull DataRequest.Context context, @Nullable String message, @Nullable Throwable th) {
      // A request without a map entry, such as the rollback reload below, has its error dropped
      // here.
      final GridRequestSource<DataConsumer.Row, DataConsumer.Column> source = myRequestSourceMap.get(context.request);
      List<DatabaseErrorHandler.Fix> fixes = DatabaseErrorHandler.FIXES.get(context);
      if (source != null) notifyRequestError(source, message, fixes, th);
    }

    @Override
    public void updateCountReceived(@NotNull DataRequest.Context context, int updateCount) {
      final GridRequestSource<DataConsumer.Row, DataConsumer.Column> source = myRequestSourceMap.get(context.request);
      if (source != null) notifyUpdateCountReceived(source, updateCount);
    }

    @Override
    public void txCompleted(@NotNull DataRequest.Context context, @NotNull DataAuditor.TxEvent event) {
      // Only reverted transactions lead to a reload, and subclasses can turn that off through
      // reloadOnRollback.
      if (!event.reverted || !reloadOnRollback()) {
        return;
      }

      // Page start is 1-based and offset is 0-based. For page start 101 and page size 100, offset
      // is 100 and the limit is 201, one row past the page.
      int offset = myPageModel.getPageStart() - 1;
      int pageSize = myPageModel.getPageSize();
      myLoader.updateQueryText(DbImplUtil.isPageSizeUnlimited(pageSize)
                                 ? QueryAttributes.unlimited(true)
                                 : QueryAttributes.limited(0, offset + pageSize + 1, true), null);

      // requireNonNull throws if the loader has no query text. When canUpdateQueryText is false,
      // the call above leaves the previous text unchanged.
      String query = Objects.requireNonNull(myLoader.getQueryText());
      int resultSetIdx = myLoader.getResultSetIndex();
      DataRequest.Constraints constraints = DataRequest.newConstraints(offset, pageSize, 0, resultSetIdx);
      DataRequest request = DataRequest.newRequest(DataBusGridDataHookUp.this, DataRequest.AUTO_COMMIT, query, constraints);
      // The reload runs in auto-commit, and the marker is reset to START_NEW once it is processed.
      request.getPromise().onProcessed(aVoid -> setCurrentTx(DataRequest.START_NEW));
      // Sent directly rather than through processRequest, so no source is mapped and no reload
      // policy applies.
      myMessageBus.getDataProducer().processRequest(request);
    }

    protected boolean reloadOnRollback() {
      return true;
    }
  }

  /**
   * Without an override there is no data source, so getDbms is null and the dialect is looked up
   * for null.
   */
  public @Nullable DbDataSource getDataSource() {
    return null;
  }

  public @Nullable Dbms getDbms() {
    DbDataSource dataSource = getDataSource();
    return dataSource == null ? null : dataSource.getDbms();
  }

  public @NotNull DatabaseDialectEx getDatabaseDialect() {
    return DbImplUtil.getDatabaseDialect(getDbms());
  }

  /**
   * Hook that lets subclasses size the request per source; the base class uses the page size.
   */
  protected int getPageSizeForRequest(
    @NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source
  ) {
    return myPageModel.getPageSize();
  }

  public class DataBusLoader implements DataConsumer, GridLoader<DataConsumer.Row, DataConsumer.Column> {
    private String myQueryText;
    private boolean myQueryInvalidated;
    private boolean myTotalRowCountInvalidated;
    private int myResultSetIndex;
    /**
     * -1 until the first setColumns and then the number of rows written for the current result.
     * afterLastRowAdded skips trimming while it is negative.
     */
    private int myRowsLoaded = -1;

    @Override
    public void setColumns(@NotNull DataRequest.Context context, int resultSetIndex, DataConsumer.@NotNull Column @NotNull [] columns,
                           int firstRowNum) {
      // The comparison must happen before setQueryText overwrites myQueryText.
      boolean sameQuery = Objects.equals(myQueryText, context.getQuery());
      if (!sameQuery || myTotalRowCountInvalidated) {
        // The total count is reset when the query changed or the count was invalidated. Otherwise
        // the old total survives the new page.
        myPageModel.setTotalRowCount(0, false);
      }

      // The page starts empty: for firstRowNum 1, start is 1 and end is 0, until addRows extends
      // it.
      myPageModel.setPageStart(firstRowNum);
      myPageModel.setPageEnd(firstRowNum - 1);
      myRowsLoaded = 0;
      // The updating flag stays set until afterLastRowAdded clears it.
      myModel.setUpdatingNow(true);

      myResultSetIndex = resultSetIndex;
      setQueryText(context.getQuery());
      setCurrentTx(context.txMarker);
      columns = prepareColumns(columns);
      boolean sameColumns = sameColumnsAsInModel(columns);
      // With the same query and columns the old rows stay and addRows overwrites them in place.
      // Otherwise the model is cleared first.
      if (!sameQuery || !sameColumns) {
        myModel.removeRows(0, myModel.getRowCount());
        myModel.setColumns(Arrays.asList(columns));
      }
      validateRowCount();
    }

    @Override
    public void updateColumns(@NotNull DataRequest.Context context, DataConsumer.Column @NotNull [] columns) {
      columns = prepareColumns(columns);
      boolean sameColumns = sameColumnsAsInModel(columns);
      if (!sameColumns) {
        myModel.setColumns(Arrays.asList(columns));
      }
    }

    @Override
    public void addRows(@NotNull DataRequest.Context context, List<Row> rows) {
      // An empty batch leaves the page bounds untouched.
      if (rows.isEmpty()) return;

      if (myRowsLoaded == 0) {
        // The first batch of a result moves the page start to its first row's number.
        myPageModel.setPageStart(rows.get(0).rowNum);
      }
      myPageModel.setPageEnd(rows.get(rows.size() - 1).rowNum);
      // Rows are written from index myRowsLoaded, replacing any left over from the previous page.
      myModel.setRows(myRowsLoaded, rows);
      myRowsLoaded += rows.size();
    }

    @Override
    public void afterLastRowAdded(@NotNull DataRequest.Context context, int total) {
      // This trims rows left over from a longer previous page. For 100 old rows and 40 loaded, 60
      // rows are removed from index 40.
      if (myRowsLoaded >= 0 && myRowsLoaded < myModel.getRowCount()) {
        final int rowsToRemove = myModel.getRowCount() - myRowsLoaded;
        myModel.removeRows(myModel.getRowCount() - rowsToRemove, rowsToRemove);
      }

      myModel.setUpdatingNow(false);
      // The source is null when the request has no map entry.
      setTotalRowCount(myRequestSourceMap.get(context.request), total);
      myModel.afterLastRowAdded();
    }

    protected void setTotalRowCount(@Nullable GridRequestSource<DataConsumer.Row, DataConsumer.Column> source, int total) {
      // The total only grows, or is set when the page ends exactly at total. For page end 50 and
      // total 50, the total becomes 50 with the flag true.
      if (total > myPageModel.getTotalRowCount() || myPageModel.getPageEnd() == total) {
        myPageModel.setTotalRowCount(total, myPageModel.getPageEnd() >= total);
      }
    }

    @Override
    public void reloadCurrentPage(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source) {
      reloadCurrentPage(source, null);
    }

    protected void reloadCurrentPage(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source, @Nullable ReloadPolicy reloadPolicy) {
      load(source, getCurrentPageOffset(), reloadPolicy);
    }

    private int getCurrentPageOffset() {
      // Converts the 1-based page start to a 0-based offset, clamped at 0 while the page start is
      // still 0.
      return Math.max(0, myPageModel.getPageStart() - 1);
    }

    @Override
    public void loadNextPage(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source) {
      // The 1-based page end equals the 0-based offset of the next row: page end 100 loads from
      // row 101.
      load(source, myPageModel.getPageEnd());
    }

    @Override
    public void loadPreviousPage(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source) {
      // For page start 201 and page size 100, the offset is 100. Near the top it clamps to 0.
      load(source, Math.max(0, myPageModel.getPageStart() - myPageModel.getPageSize() - 1));
    }

    @Override
    public void loadLastPage(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source) {
      int pageSize = myPageModel.getPageSize();
      // The offset passed is negative: -101 for page size 100, and the same when the page size is
      // 0 or less.
      load(source, -(pageSize > 0 ? pageSize : 100) - 1);
    }

    @Override
    public void loadFirstPage(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source) {
      load(source, 0);
    }

    @Override
    public void updateTotalRowCount(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source) {
      // Not supported here; the source is told at once that the request finished unsuccessfully.
      notifyRequestFinished(source, false);
    }

    @Override
    public void applyFilterAndSorting(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source) {
      notifyRequestFinished(source, false);
    }

    public @Nullable String getQueryText() {
      return myQueryText;
    }

    public int getResultSetIndex() {
      return myResultSetIndex;
    }

    public void invalidateQuery() {
      // The flag is cleared by setQueryText and read only through isQueryInvalidated.
      myQueryInvalidated = true;
    }

    @Override
    public void load(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source, int offset) {
      load(source, offset, null);
    }

    protected void load(@NotNull GridRequestSource<DataConsumer.Row, DataConsumer.Column> source,
                        int offset,
                        @Nullable ReloadPolicy reloadPolicy
    ) {
      // A pending filter and sorting are applied first, so the query text rebuilt below reflects
      // them.
      tryApplyCurrentFilterText();
      tryApplyCurrentSorting();

      int queryOffset = updateQueryText(offset, source);
      // With no query text, no request is sent and the source gets an unsuccessful finish.
      if (myQueryText == null) {
        notifyRequestFinished(source, false);
        return;
      }

      // When the query text already carries the offset, the request offset is 0, so rows are not
      // skipped twice. Otherwise the request itself skips offset rows.
      DataRequest request = DataRequest.newRequest(
        DataBusGridDataHookUp.this,
        myQueryText,
        queryOffset == 0 ? offset : 0, queryOffset,
        getPageSizeForRequest(source),
        myResultSetIndex
      );

      // A null policy means the page is not reloaded after processing.
      processRequest(source, request, reloadPolicy != null ? reloadPolicy : ReloadPolicy.DO_NOT_RELOAD);
    }

    private int updateQueryText(
      int offset,
      @Nullable GridRequestSource<DataConsumer.Row, DataConsumer.Column> source) {
      // Returning 0 means no offset was put into the query text.
      if (!canUpdateQueryText()) return 0;
      boolean unlimited = DbImplUtil.isPageSizeUnlimited(myPageModel.getPageSize());
      if (unlimited) {
        updateQueryText(QueryAttributes.unlimited(true), source);
        return 0;
      }

      // This needs both dialect support and the registry flag. For offset 200 and size 100, the
      // query uses offset 200 and limit 101, and 200 is returned.
      if (DbImplUtil.supportsOffset(getDbms()) && Registry.is("database.grid.paging.offset")) {
        updateQueryText(QueryAttributes.limited(offset, myPageModel.getPageSize() + 1, true), source);
        return offset;
      }
      else {
        // Without offset support the query fetches from 0: for offset 200 and size 100 the limit
        // is 301, and the request skips the first 200.
        updateQueryText(QueryAttributes.limited(0, offset + myPageModel.getPageSize() + 1, true), source);
        return 0;
      }
    }

    public void updateQueryText() {
      // Rebuilds the text for the current page without a requesting source.
      updateQueryText(getCurrentPageOffset(), null);
    }

    private void tryApplyCurrentFilterText() {
      GridFilteringModel model = getFilteringModel();
      if (model == null) return;
      // The ignore flag is one-shot: one apply is skipped and the flag is reset.
      if (!model.isIgnoreCurrentText()) {
        model.applyCurrentText();
      }
      else {
        model.setIgnoreCurrentText(false);
      }
    }

    private void tryApplyCurrentSorting() {
      GridSortingModel<Row, Column> model = getSortingModel();
      if (model == null) return;
      model.apply();
    }

    /**
     * The base class returns false, so the query text is never rewritten and paging uses only
     * request constraints.
     */
    protected boolean canUpdateQueryText() {
      return false;
    }

    protected final void updateQueryText(@NotNull QueryAttributes attributes,
                                         @Nullable GridRequestSource<Row, Column> source) {
      if (canUpdateQueryText()) {
        // createQueryText may return null, which stores null and makes load stop without a
        // request.
        setQueryText(createQueryText(attributes, source));
        queryTextUpdated();
      }
    }

    protected void queryTextUpdated() {
    }

    protected @Nullable String createQueryText(@NotNull QueryAttributes attributes,
                                               @Nullable GridRequestSource<Row, Column> source) {
      return null;
    }

    protected DataConsumer.Column @NotNull [] prepareColumns(DataConsumer.Column @NotNull [] columns) {
      return columns;
    }

    /**
     * Setting text clears the invalidated flag via validateQuery.
     */
    protected void setQueryText(String query) {
      myQueryText = query;
      validateQuery();
    }

    protected void invalidateRowCount() {
      myTotalRowCountInvalidated = true;
    }

    protected boolean isQueryInvalidated() {
      return myQueryInvalidated;
    }

    protected boolean sameColumnsAsInModel(Column @NotNull [] columns) {
      // Lengths are compared first, then each column against the model column at the same
      // position.
      if (columns.length != myModel.getColumnCount()) return false;
      for (int i = 0; i < columns.length; i++) {
        if (!Comparing.equal(columns[i], myModel.getColumn(ModelIndex.forColumn(myModel, i)))) return false;
      }
      return true;
    }

    private void validateQuery() {
      myQueryInvalidated = false;
    }

    private void validateRowCount() {
      myTotalRowCountInvalidated = false;
    }
  }

  /**
   * Immutable paging hints for rebuilding a query. A null offset or limit is exposed as an empty
   * OptionalInt, and unlimited leaves both empty.
   */
  public static final class QueryAttributes {
    private final Integer limit;
    private final Integer offset;
    private final boolean ordered;

    private QueryAttributes(@Nullable Integer offset, @Nullable Integer limit, boolean ordered) {
      this.offset = offset;
      this.limit = limit;
      this.ordered = ordered;
    }

    public boolean isOrdered() {
      return ordered;
    }

    public @NotNull OptionalInt offset() {
      return offset == null ? OptionalInt.empty() : OptionalInt.of(offset);
    }

    public @NotNull OptionalInt limit() {
      return limit == null ? OptionalInt.empty() : OptionalInt.of(limit);
    }

    public static @NotNull QueryAttributes unlimited(boolean ordered) {
      return new QueryAttributes(null, null, ordered);
    }

    public static @NotNull QueryAttributes limited(int offset, int limit, boolean order) {
      return new QueryAttributes(offset, limit, order);
    }
  }
}
