// Stand-in for the host's JavaRunConfigurationExtensionManager: plain.
package com.intellij.execution;

import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.process.ProcessHandler;

public class JavaRunConfigurationExtensionManager {
  private static final JavaRunConfigurationExtensionManager ourInstance = new JavaRunConfigurationExtensionManager();

  public static JavaRunConfigurationExtensionManager getInstance() {
    return ourInstance;
  }

  /**
   * Does nothing; the host lets each run configuration extension attach.
   */
  public void attachExtensionsToProcess(RunConfiguration configuration, ProcessHandler handler, RunnerSettings runnerSettings) {
  }
}
