package com.intellij.database.datagrid;

import com.intellij.database.console.client.DatabaseSessionClientWithFile;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * The grid hook-ups of a project's files, as session clients.
 */
public final class GridDataHookUpManager {
  /** The manager keeps nothing of its own, so every project shares one. */
  private static final GridDataHookUpManager INSTANCE = new GridDataHookUpManager();

  public static GridDataHookUpManager getInstance(Project project) {
    return INSTANCE;
  }

  /** The session client of the file's grid: the grids built here run on the data bus, not in sessions, so none is. */
  public DatabaseSessionClientWithFile getClient(Project project, VirtualFile file) {
    return null;
  }
}
