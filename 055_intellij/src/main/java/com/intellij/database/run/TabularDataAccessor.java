/*
 * Declares how result-table data is requested: loadData takes a query, row limit, threading flag,
 * handler, callback and source and returns a Future, and getOutputHandler exposes an output
 * handler.
 */
package com.intellij.database.run;

import com.intellij.openapi.util.ActionCallback;

import java.util.concurrent.Future;

import org.jetbrains.annotations.Nullable;

/**
 * Base interface for loading TableResult data
 */
public interface TabularDataAccessor {

  @Deprecated
  Future<?> loadData(String queryString,
                     int maxRecord,
                     boolean noEdt,
                     TabularDataHandler handler,
                     ActionCallback callback,
                     @Nullable Object source);

  OutputHandler getOutputHandler();
}
