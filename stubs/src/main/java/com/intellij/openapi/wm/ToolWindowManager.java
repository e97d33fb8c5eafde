// Stand-in for the host's tool window registry of a project: the registered windows by id, those of the descriptors made by their factories.
package com.intellij.openapi.wm;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import java.util.LinkedHashMap;
import java.util.Map;

public class ToolWindowManager {
  private static final Key<ToolWindowManager> KEY = Key.create("ToolWindowManager");
  private final Map<String, ToolWindow> myWindows = new LinkedHashMap<>();
  private Project myProject;

  public static ToolWindowManager getInstance(Project project) {
    synchronized (project) {
      ToolWindowManager manager = project.getUserData(KEY);
      if (manager == null) project.putUserData(KEY, manager = new ToolWindowManager());
      manager.myProject = project;
      return manager;
    }
  }

  /**
   * canCloseContent and parentDisposable are ignored, so disposing the parent leaves the window
   * registered, unlike in the host.
   */
  public ToolWindow registerToolWindow(String id, boolean canCloseContent, ToolWindowAnchor anchor, Disposable parentDisposable) {
    ToolWindow window = new com.intellij.openapi.wm.ex.ToolWindowEx(id, anchor);
    myWindows.put(id, window);
    return window;
  }

  public ToolWindow registerToolWindow(String id, boolean canCloseContent, ToolWindowAnchor anchor) {
    return registerToolWindow(id, canCloseContent, anchor, null);
  }

  public void unregisterToolWindow(String id) {
    myWindows.remove(id);
  }

  /** The window of the id; a window the descriptors register (com.intellij.toolWindow) is made by its factory when first asked for, where its condition (conditionClass) allows. */
  public ToolWindow getToolWindow(String id) {
    ToolWindow window = myWindows.get(id);
    if (window != null || myProject == null) return window;
    for (com.intellij.idea.Registration r : com.intellij.idea.PluginDescriptors.of("com.intellij.toolWindow")) {
      if (id.equals(r.attribute("id")) && r.instance() instanceof ToolWindowFactory && isAvailable(r)) {
        // Always placed at the bottom, whatever anchor the descriptor gives, where the host uses
        // the descriptor's anchor.
        window = registerToolWindow(id, false, ToolWindowAnchor.BOTTOM);
        ((ToolWindowFactory)r.instance()).createToolWindowContent(myProject, window);
      }
    }
    return window;
  }

  @SuppressWarnings("unchecked")
  private boolean isAvailable(com.intellij.idea.Registration r) {
    String condition = r.attribute("conditionClass");
    if (condition == null) return true;
    try {
      Object instance = condition.equals(r.className) ? r.instance() : Class.forName(condition).getDeclaredConstructor().newInstance();
      return ((com.intellij.openapi.util.Condition<Project>)instance).value(myProject);
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  public ToolWindow registerToolWindow(String id, boolean canCloseContent, ToolWindowAnchor anchor, Disposable parentDisposable,
                                       boolean canWorkInDumbMode) {
    ToolWindow window = new com.intellij.openapi.wm.ex.ToolWindowEx(id, anchor);
    myWindows.put(id, window);
    return window;
  }
}
