// Stand-in for the host's focus manager: focus requests are plain Swing requests.
package com.intellij.openapi.wm;

import java.awt.Component;

public class IdeFocusManager {
  private static final IdeFocusManager ourInstance = new IdeFocusManager();

  public static IdeFocusManager findInstanceByComponent(Component component) {
    return ourInstance;
  }

  /** Runs the task once focus has settled: at once here, where focus never moves. */
  public void doWhenFocusSettlesDown(Runnable runnable) {
    runnable.run();
  }

  public void requestFocus(Component component, boolean forced) {
    if (component != null) component.requestFocusInWindow();
  }


  public static IdeFocusManager getInstance(com.intellij.openapi.project.Project project) {
    return ourInstance;
  }
}
