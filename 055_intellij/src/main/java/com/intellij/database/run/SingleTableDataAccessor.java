/*
 * Extends TabularDataAccessor with operations bound to one table. It detects which table and
 * dialect a query's results belong to, reports whether editing is allowed, and deletes, updates or
 * inserts rows asynchronously; each such call returns a Future and takes an ActionCallback, a data
 * handler and an optional scope.
 */
package com.intellij.database.run;

import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.openapi.util.ActionCallback;

import java.util.List;
import java.util.concurrent.Future;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SingleTableDataAccessor extends TabularDataAccessor {
  /**
   * Returns null when the SQL text and result columns cannot be matched to a table.
   */
  @Nullable
  DatabaseTableLongInfo detectTable(String sql, List<TabularDataHandler.Column> columns);
  @NotNull
  DatabaseDialectEx detectDatabaseDialect();
  boolean isReadOnly();

  Future<?> deleteRows(DatabaseTableLongInfo table, List<TabularDataHandler.Column> columns, List<TabularDataHandler.Row> rows,
                       TabularDataHandler dataHandler, ActionCallback callback, @Nullable Object scope);

  /**
   * Writes one value into the column at columnIndex of every row given.
   */
  Future<?> updateRows(DatabaseTableLongInfo tableInfo, List<TabularDataHandler.Column> columns, List<TabularDataHandler.Row> rows,
                       int columnIndex, Object value, TabularDataHandler dataHandler, ActionCallback callback, @Nullable Object scope);

  Future<?> insertRows(DatabaseTableLongInfo table, List<TabularDataHandler.Column> columns, List<TabularDataHandler.Row> rows,
                       TabularDataHandler dataHandler, ActionCallback callback, @Nullable Object scope);
}
