// Stand-in for the host's project start-up queue: the stand-in's projects are open from the start, so the task runs at once.
package com.intellij.openapi.startup;

import com.intellij.openapi.project.Project;

public class StartupManager {
  private static final StartupManager ourInstance = new StartupManager();

  public static StartupManager getInstance(Project project) {
    return ourInstance;
  }

  public void runWhenProjectIsInitialized(Runnable action) {
    action.run();
  }
}
