package com.intellij.database.run.actions;

import com.intellij.database.util.SearchPath;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * The schema chosen for a console file before its console runs: kept on the file until a console takes it.
 */
public final class ChooseSchemaAction {
  private static final Key<SearchPath> SELECTED_SEARCH_PATH = Key.create("SELECTED_SEARCH_PATH");

  private ChooseSchemaAction() {
  }

  public static void setSelectedSearchPath(Project project, VirtualFile file, SearchPath searchPath) {
    file.putUserData(SELECTED_SEARCH_PATH, searchPath);
  }
}
