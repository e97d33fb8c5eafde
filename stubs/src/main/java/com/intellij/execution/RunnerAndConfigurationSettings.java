// Stand-in for the host's RunnerAndConfigurationSettings: plain.
package com.intellij.execution;

import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;

public interface RunnerAndConfigurationSettings {
  RunConfiguration getConfiguration();

  ConfigurationType getType();

  /** The stand-in keeps no settings per runner. */
  default com.intellij.execution.configurations.RunnerSettings getRunnerSettings(com.intellij.execution.runners.ProgramRunner runner) {
    return null;
  }
}
