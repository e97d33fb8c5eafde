package com.intellij.database.datagrid;

import com.intellij.database.console.client.DatabaseSessionClientWithFile;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * The grid hook-ups of a project's files, as session clients.
 */
public final class GridDataHookUpManager {
  private static final Key<GridDataHookUpManager> KEY = Key.create("GridDataHookUpManager");

  public static GridDataHookUpManager getInstance(Project project) {
    synchronized (KEY) {
      GridDataHookUpManager manager = project.getUserData(KEY);
      if (manager == null) project.putUserData(KEY, manager = new GridDataHookUpManager());
      return manager;
    }
  }

  /** The session client of the file's grid: the grids built here run on the data bus, not in sessions, so none is. */
  public DatabaseSessionClientWithFile getClient(Project project, VirtualFile file) {
    return null;
  }
}
