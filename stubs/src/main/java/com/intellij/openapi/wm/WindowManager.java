// Stand-in for the host's window manager: there are no frames.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;

public class WindowManager {
  private static final WindowManager ourInstance = new WindowManager();

  public static WindowManager getInstance() {
    return ourInstance;
  }

  public IdeFrame getIdeFrame(Project project) {
    return null;
  }

  public StatusBar getStatusBar(Project project) {
    return new StatusBar() {
    };
  }
}
