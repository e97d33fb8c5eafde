// Stand-in for the host's run configurations of a project: none.
package com.intellij.execution;

import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;

public class RunManager {
  public static RunManager getInstance(Project project) {
    return new RunManager();
  }

  public RunConfiguration[] getAllConfigurations() {
    return new RunConfiguration[0];
  }
}
