package com.intellij.database.dataSource;

import java.util.EventListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Told of the data sources a storage or a project's manager gains, loses or changes (null: any of them).
 */
public interface DataSourceListener extends EventListener {
  void dataSourceAdded(@NotNull LocalDataSource dataSource);

  void dataSourceRemoved(@NotNull LocalDataSource dataSource);

  void dataSourceChanged(@Nullable LocalDataSource dataSource);
}
