// Stand-in for the host's tool window registry of a project: the registered windows by id.
package com.intellij.openapi.wm;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import java.util.LinkedHashMap;
import java.util.Map;

public class ToolWindowManager {
  private static final Key<ToolWindowManager> KEY = Key.create("ToolWindowManager");
  private final Map<String, ToolWindow> myWindows = new LinkedHashMap<>();

  public static ToolWindowManager getInstance(Project project) {
    synchronized (project) {
      ToolWindowManager manager = project.getUserData(KEY);
      if (manager == null) project.putUserData(KEY, manager = new ToolWindowManager());
      return manager;
    }
  }

  public ToolWindow registerToolWindow(String id, boolean canCloseContent, ToolWindowAnchor anchor, Disposable parentDisposable) {
    ToolWindow window = new ToolWindow(id, anchor);
    myWindows.put(id, window);
    return window;
  }

  public ToolWindow registerToolWindow(String id, boolean canCloseContent, ToolWindowAnchor anchor) {
    return registerToolWindow(id, canCloseContent, anchor, null);
  }

  public void unregisterToolWindow(String id) {
    myWindows.remove(id);
  }

  public ToolWindow getToolWindow(String id) {
    return myWindows.get(id);
  }

  public ToolWindow registerToolWindow(String id, boolean canCloseContent, ToolWindowAnchor anchor, Disposable parentDisposable,
                                       boolean canWorkInDumbMode) {
    ToolWindow window = new com.intellij.openapi.wm.ex.ToolWindowEx(id, anchor);
    myWindows.put(id, window);
    return window;
  }
}
