// Stand-in for the host's hierarchy browser settings of a project: kept per project, defaults until changed.
package com.intellij.ide.hierarchy;

import com.intellij.openapi.project.Project;

public class HierarchyBrowserManager {
  private static final java.util.Map<Project, HierarchyBrowserManager> ourManagers = new java.util.WeakHashMap<>();
  private final State myState = new State();

  public static class State {
    public boolean SORT_ALPHABETICALLY;
  }

  public static synchronized HierarchyBrowserManager getInstance(Project project) {
    return ourManagers.computeIfAbsent(project, p -> new HierarchyBrowserManager());
  }

  public State getState() {
    return myState;
  }
}
