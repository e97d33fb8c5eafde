package com.intellij.database.datagrid;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.intellij.database.dialects.DatabaseErrorHandler;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What joins a grid to where its data comes from: its model, paging and loader, the requests being run, and the listeners
 * told how each request of a source ends.
 */
public abstract class GridDataHookUpBase<Row, Column> implements GridDataHookUp<Row, Column>, Disposable {
  private final Project myProject;
  private final List<RequestListener<Row, Column>> myRequestListeners = new CopyOnWriteArrayList<>();

  protected GridDataHookUpBase(@NotNull Project project) {
    myProject = project;
  }

  public @NotNull Project getProject() {
    return myProject;
  }

  public abstract @NotNull GridModel<Row, Column> getModel();

  public abstract @NotNull GridPagingModel<Row, Column> getPageModel();

  public abstract @NotNull GridLoader<Row, Column> getLoader();

  /** The requests sent and not finished yet. */
  public abstract int getBusyCount();

  public abstract void cancelRequests();

  public abstract void setAutoCommit(boolean autoCommit);

  public abstract @NotNull String getDisplayName();

  /** The grid's filter, where it has one. */
  public @Nullable GridFilteringModel getFilteringModel() {
    return null;
  }

  /** The grid's sorting, where it has one. */
  public @Nullable GridSortingModel<Row, Column> getSortingModel() {
    return null;
  }

  /** The listener is told of the requests until the disposable is disposed. */
  public void addRequestListener(@NotNull RequestListener<Row, Column> listener, @NotNull Disposable disposable) {
    myRequestListeners.add(listener);
    Disposer.register(disposable, () -> myRequestListeners.remove(listener));
  }

  protected void notifyRequestError(@NotNull GridRequestSource<Row, Column> source,
                                    @Nullable String message,
                                    @Nullable List<DatabaseErrorHandler.Fix> fixes,
                                    @Nullable Throwable th) {
    for (RequestListener<Row, Column> listener : myRequestListeners) listener.error(source, message, fixes, th);
  }

  protected void notifyUpdateCountReceived(@NotNull GridRequestSource<Row, Column> source, int updateCount) {
    for (RequestListener<Row, Column> listener : myRequestListeners) listener.updateCountReceived(source, updateCount);
  }

  protected void notifyRequestFinished(@NotNull GridRequestSource<Row, Column> source, boolean success) {
    for (RequestListener<Row, Column> listener : myRequestListeners) listener.requestFinished(source, success);
  }
}
