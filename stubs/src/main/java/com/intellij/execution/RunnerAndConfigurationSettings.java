// Stand-in for the host's RunnerAndConfigurationSettings: plain.
package com.intellij.execution;

import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;

public interface RunnerAndConfigurationSettings {
  RunConfiguration getConfiguration();

  ConfigurationType getType();
}
