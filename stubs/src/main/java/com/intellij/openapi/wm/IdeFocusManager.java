// Stand-in for the host's focus manager: focus requests are plain Swing requests; the component last asked for owns the focus.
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

  private Component myFocusOwner;

  /** Gives the component the focus: a plain Swing request; the component is the focus owner from then on. */
  public void requestFocus(Component component, boolean forced) {
    if (component != null) component.requestFocusInWindow();
    myFocusOwner = component;
  }

  /** The component last given the focus. */
  public Component getFocusOwner() {
    return myFocusOwner;
  }


  public static IdeFocusManager getInstance(com.intellij.openapi.project.Project project) {
    return ourInstance;
  }
}
