// Stand-in for the host's registry of program runners: the first registered runner that can run the profile.
package com.intellij.execution;

import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.openapi.extensions.ExtensionPointName;

public class RunnerRegistry {
  private static final ExtensionPointName<ProgramRunner> RUNNERS = ExtensionPointName.create("com.intellij.programRunner");
  private static final RunnerRegistry INSTANCE = new RunnerRegistry();

  public static RunnerRegistry getInstance() {
    return INSTANCE;
  }

  public ProgramRunner getRunner(String executorId, RunProfile profile) {
    for (ProgramRunner runner : RUNNERS.getExtensionList()) {
      if (runner.canRun(executorId, profile)) return runner;
    }
    return null;
  }
}
