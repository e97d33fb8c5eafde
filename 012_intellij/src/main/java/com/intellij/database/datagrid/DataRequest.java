package com.intellij.database.datagrid;

import com.intellij.database.DataBus;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.UserDataHolderBase;
import org.jetbrains.concurrency.AsyncPromise;
import org.jetbrains.concurrency.Promise;

import java.sql.Connection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What an owner (a console, a grid) asks of the producers on its data bus: a query, raw work on the connection, or a cancel.
 * The request runs under its transaction marker and settles its callback once a producer has finished it.
 */
public abstract class DataRequest {
  /** Keeps the connection's transaction as it is. */
  public static final TxMarker NONE = new TxMarker("NONE");
  /** Runs in auto-commit mode. */
  public static final TxMarker AUTO_COMMIT = new TxMarker("AUTO_COMMIT");
  /** Runs in a transaction, begun if none is open. */
  public static final TxMarker START_NEW = new TxMarker("START_NEW");

  public final Owner owner;
  public final TxMarker txMarker;
  private final ActionCallback myCallback = new ActionCallback();

  protected DataRequest(@NotNull Owner owner, @NotNull TxMarker txMarker) {
    this.owner = owner;
    this.txMarker = txMarker;
  }

  @NotNull
  public static TxMarker getInitialTxMarker(boolean autoCommit) {
    return autoCommit ? AUTO_COMMIT : START_NEW;
  }

  /** All rows of every result set. */
  @NotNull
  public static Constraints newConstraints() {
    return newConstraints(0, -1, 0);
  }

  /** Rows from offset (from 0), pageSize of them (-1 for all), of the result set of the index (from 1; 0 for all). */
  @NotNull
  public static Constraints newConstraints(int offset, int pageSize, int resultSetIndex) {
    return new Constraints(offset, pageSize, resultSetIndex);
  }

  /** As above, for a query that skips queryOffset rows itself. */
  @NotNull
  public static Constraints newConstraints(int offset, int pageSize, int queryOffset, int resultSetIndex) {
    Constraints constraints = new Constraints(offset, pageSize, resultSetIndex);
    constraints.queryOffset = queryOffset;
    return constraints;
  }

  /** A query of the owner under its current transaction marker. */
  @NotNull
  public static DataRequest newRequest(@NotNull OwnerEx owner, @NotNull String query, int offset, int queryOffset, int pageSize, int resultSetIndex) {
    return newRequest(owner, owner.getCurrentTx(), query, newConstraints(offset, pageSize, queryOffset, resultSetIndex));
  }

  @NotNull
  public static DataRequest newRequest(@NotNull Owner owner, @NotNull TxMarker txMarker, @NotNull String query, @NotNull Constraints constraints) {
    return new QueryRequest(owner, txMarker, query, constraints);
  }

  public void accept(@NotNull Visitor visitor) {
    visitor.visitRequest(this);
  }

  /** Told on the producer's thread before the work starts. */
  public void onStarted(Context context) {
  }

  /** Told on the producer's thread after the work, whether or not it failed. */
  public void onFinished() {
  }

  /** Told of a failure of the work: a message to show, the exception behind it, or both. */
  public void onError(@Nullable String message, @Nullable Throwable throwable) {
  }

  /** Settled by the producer: done when the work succeeded, rejected otherwise. */
  @NotNull
  public ActionCallback getCallback() {
    return myCallback;
  }

  private AsyncPromise<Void> myPromise;

  /** The callback as a promise: succeeded when it is done, failed when it is rejected. */
  @NotNull
  public synchronized Promise<Void> getPromise() {
    if (myPromise == null) {
      AsyncPromise<Void> promise = new AsyncPromise<>();
      myCallback.doWhenDone(() -> promise.setResult(null)).doWhenRejected(() -> promise.setError("request failed"));
      myPromise = promise;
    }
    return myPromise;
  }

  @NotNull
  public ActionCallback doWhenDone(@NotNull Runnable runnable) {
    return myCallback.doWhenDone(runnable);
  }

  /** Who asks: a console or a grid. */
  public interface Owner {
  }

  /** An owner with its own bus and transaction marker. */
  public interface OwnerEx extends Owner {
    @NotNull
    DataBus.Consuming getMessageBus();

    @NotNull
    TxMarker getCurrentTx();

    void setCurrentTx(@NotNull TxMarker txMarker);
  }

  public static final class TxMarker {
    private final String myName;

    private TxMarker(String name) {
      myName = name;
    }

    @Override
    public String toString() {
      return myName;
    }
  }

  public static final class Constraints {
    public final int offset;
    public final int pageSize;
    public final int resultSetIndex;
    /** The rows the query skips itself: the rows come numbered from after them. */
    public int queryOffset;

    private Constraints(int offset, int pageSize, int resultSetIndex) {
      this.offset = offset;
      this.pageSize = pageSize;
      this.resultSetIndex = resultSetIndex;
    }
  }

  /** A request while a producer runs it: the marker it runs under, and where its failures go. */
  public static class Context extends UserDataHolderBase {
    public final DataRequest request;
    public final DataProducer producer;
    public final TxMarker txMarker;
    private final DataAuditor myAuditor;

    public Context(@NotNull DataRequest request, @NotNull DataProducer producer, @NotNull TxMarker txMarker, @NotNull DataAuditor auditor) {
      this.request = request;
      this.producer = producer;
      this.txMarker = txMarker;
      myAuditor = auditor;
    }

    @Nullable
    public String getQuery() {
      return request instanceof QueryRequest ? ((QueryRequest)request).query : null;
    }

    /** Tells the request and the bus's auditors of the failure; the message shown is the exception's unless one is given. */
    public void reportException(@NotNull Throwable e, @Nullable String message) {
      request.onError(message, e);
      myAuditor.error(this, message != null ? message : e.getMessage(), e);
    }
  }

  public static class Visitor {
    public void visitRequest(DataRequest r) {
    }

    public void visitCancel(Cancel r) {
      visitRequest(r);
    }

    public void visitQueryRequest(QueryRequest r) {
      visitRequest(r);
    }

    public void visitRawRequest(RawRequest r) {
      visitRequest(r);
    }
  }

  /** Drops the owner's pending requests and stops the running one. */
  public static class Cancel extends DataRequest {
    public Cancel(@NotNull Owner owner) {
      super(owner, NONE);
    }

    @Override
    public void accept(@NotNull Visitor visitor) {
      visitor.visitCancel(this);
    }
  }

  /** Runs a query; its result sets go to the bus's consumers. */
  public static class QueryRequest extends DataRequest {
    public final String query;
    public final Constraints constraints;

    protected QueryRequest(@NotNull Owner owner, @NotNull TxMarker txMarker, @NotNull String query, @NotNull Constraints constraints) {
      super(owner, txMarker);
      this.query = query;
      this.constraints = constraints;
    }

    @Override
    public void accept(@NotNull Visitor visitor) {
      visitor.visitQueryRequest(this);
    }
  }

  /** Work of its own on the producer's connection. */
  public abstract static class RawRequest extends DataRequest {
    protected RawRequest(@NotNull Owner owner) {
      super(owner, NONE);
    }

    public abstract void processRaw(Context context, Connection connection) throws Exception;

    @Override
    public void accept(@NotNull Visitor visitor) {
      visitor.visitRawRequest(this);
    }
  }

  /** DML statements of a grid's pending changes of one kind, on the rows of the context. */
  public static class DmlRequest extends DataRequest {
    public final com.intellij.database.datagrid.mutating.QueryData.Operation operation;
    public final com.intellij.database.datagrid.mutating.DmlMutationContext context;

    protected DmlRequest(@NotNull OwnerEx owner, @NotNull com.intellij.database.datagrid.mutating.QueryData.Operation operation,
                         @NotNull com.intellij.database.datagrid.mutating.DmlMutationContext context) {
      super(owner, owner.getCurrentTx());
      this.operation = operation;
      this.context = context;
    }
  }

  /** Requests run one after another as one. */
  public static class CompositeRequest extends DataRequest {
    public final java.util.List<? extends DataRequest> requests;

    protected CompositeRequest(@NotNull OwnerEx owner, @NotNull java.util.List<? extends DataRequest> requests) {
      super(owner, owner.getCurrentTx());
      this.requests = requests;
    }
  }

  @NotNull
  public static DmlRequest newDeleteRequest(@NotNull OwnerEx owner, @NotNull com.intellij.database.datagrid.mutating.DmlMutationContext context) {
    return new DmlRequest(owner, com.intellij.database.datagrid.mutating.QueryData.Operation.DELETE, context);
  }

  @NotNull
  public static DmlRequest newUpdateRequest(@NotNull OwnerEx owner, @NotNull com.intellij.database.datagrid.mutating.DmlMutationContext context) {
    return new DmlRequest(owner, com.intellij.database.datagrid.mutating.QueryData.Operation.UPDATE, context);
  }

  @NotNull
  public static DmlRequest newInsertRequest(@NotNull OwnerEx owner, @NotNull com.intellij.database.datagrid.mutating.DmlMutationContext context) {
    return new DmlRequest(owner, com.intellij.database.datagrid.mutating.QueryData.Operation.INSERT, context);
  }

  @NotNull
  public static DataRequest newCompositeRequest(@NotNull OwnerEx owner, @NotNull java.util.List<? extends DataRequest> requests) {
    return new CompositeRequest(owner, requests);
  }
}
