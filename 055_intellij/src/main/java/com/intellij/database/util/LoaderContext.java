package com.intellij.database.util;

import com.intellij.database.dataSource.LocalDataSource;

import org.jetbrains.annotations.NotNull;

/** What a refresh of a data source loads: all of it. */
public class LoaderContext {
  private LoaderContext() {
  }

  @NotNull
  public static LoaderContext loadAll(@NotNull LocalDataSource dataSource) {
    return new LoaderContext();
  }
}
