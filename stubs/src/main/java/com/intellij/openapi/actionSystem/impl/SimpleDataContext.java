// Stand-in for the host's ready-made data contexts: one that gives the project, one of given data over a parent context.
package com.intellij.openapi.actionSystem.impl;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;

public class SimpleDataContext {
  public static DataContext getProjectContext(Project project) {
    return dataId -> "project".equals(dataId) ? project : null;
  }

  /** The data by id, else what the parent context gives. */
  public static DataContext getSimpleContext(String dataId, Object data, DataContext parent) {
    java.util.Map<String, Object> map = new java.util.HashMap<>();
    map.put(dataId, data);
    return getSimpleContext(map, parent);
  }

  public static DataContext getSimpleContext(java.util.Map<String, Object> dataId2data, DataContext parent) {
    return dataId -> dataId2data.containsKey(dataId) ? dataId2data.get(dataId) : parent == null ? null : parent.getData(dataId);
  }
}
