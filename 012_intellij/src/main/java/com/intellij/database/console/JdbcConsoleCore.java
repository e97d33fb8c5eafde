package com.intellij.database.console;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * A JDBC console: its project, file and data source.
 */
public interface JdbcConsoleCore {
  Project getProject();

  VirtualFile getVirtualFile();

  LocalDataSource getDataSource();
}
