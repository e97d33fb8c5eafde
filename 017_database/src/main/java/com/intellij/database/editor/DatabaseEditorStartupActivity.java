package com.intellij.database.editor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupActivity;

/**
 * Hooks the database editors of an opened project up (toolbars, console files, DDL loading).
 */
public class DatabaseEditorStartupActivity implements StartupActivity {
  @Override
  public void runActivity(Project project) {
    DatabaseEditorHelper.installEditorFactoryListener(project);
  }
}
