// Stand-in for the host's run configuration list: the project's RunManager.
package com.intellij.execution;

import com.intellij.openapi.project.Project;

public class RunManagerEx extends RunManager {
  RunManagerEx(Project project) {
    super(project);
  }

  public static RunManagerEx getInstanceEx(Project project) {
    return instance(project);
  }
}
