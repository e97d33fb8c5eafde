// Stand-in for the host's run configuration list: no configurations.
package com.intellij.execution;

import com.intellij.openapi.project.Project;

import java.util.Collections;
import java.util.List;

public class RunManagerEx {
  public static RunManagerEx getInstanceEx(Project project) {
    return new RunManagerEx();
  }

  public List<RunnerAndConfigurationSettings> getSortedConfigurations() {
    return Collections.emptyList();
  }
}
