// Stand-in for the host's ready-made data contexts: one that gives the project.
package com.intellij.openapi.actionSystem.impl;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;

public class SimpleDataContext {
  public static DataContext getProjectContext(Project project) {
    return dataId -> "project".equals(dataId) ? project : null;
  }
}
