// Stand-in for the host's run error report: logs the error.
package com.intellij.execution.runners;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.openapi.project.Project;

public class ExecutionUtil {
  public static void handleExecutionError(Project project, String toolWindowId, RunProfile runProfile, ExecutionException e) {
    java.util.logging.Logger.getLogger(ExecutionUtil.class.getName()).warning(e.getMessage());
  }
}
