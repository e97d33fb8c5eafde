package com.intellij.database.dataSource;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

/**
 * A project's own data sources, kept as the application's storage keeps the global ones.
 */
public class DataSourceManagerEx extends DataSourceStorage {
  @NotNull
  public static DataSourceManagerEx getInstanceEx(@NotNull Project project) {
    return ServiceManager.getService(project, DataSourceManagerEx.class);
  }
}
