// Stand-in for the host's ExecutionTargetManager: plain.
package com.intellij.execution;

import com.intellij.openapi.project.Project;

public class ExecutionTargetManager {
  public static ExecutionTarget getActiveTarget(Project project) {
    return null;
  }
}
