// Stand-in for the host's HotSwapUI: plain.
package com.intellij.debugger.ui;

import com.intellij.debugger.impl.DebuggerSession;
import com.intellij.openapi.project.Project;

public class HotSwapUI {
  public static HotSwapUI getInstance(Project project) {
    return new HotSwapUI();
  }

  public void dontPerformHotswapAfterThisCompilation() {
  }

  /**
   * Empty here; IntelliJ hot-swaps changed classes into the session.
   */
  public void reloadChangedClasses(DebuggerSession session, boolean compileChangedClasses) {
  }
}
