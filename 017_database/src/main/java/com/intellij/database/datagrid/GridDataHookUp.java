package com.intellij.database.datagrid;

import com.intellij.database.dialects.DatabaseErrorHandler;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A grid's side of where its data comes from. */
public interface GridDataHookUp<Row, Column> {
  /** Told how the requests of a source go: their errors, update counts and end. */
  interface RequestListener<Row, Column> {
    void error(@NotNull GridRequestSource<Row, Column> source, @Nullable String message,
               @Nullable List<DatabaseErrorHandler.Fix> fixes, @Nullable Throwable th);

    void updateCountReceived(@NotNull GridRequestSource<Row, Column> source, int updateCount);

    void requestFinished(@NotNull GridRequestSource<Row, Column> source, boolean success);
  }
}
