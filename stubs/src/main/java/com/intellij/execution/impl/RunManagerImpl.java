// Stand-in for the host's run manager implementation: the settings that hold a configuration.
package com.intellij.execution.impl;

import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;

public class RunManagerImpl {
  private final RunManager myRunManager;

  private RunManagerImpl(RunManager runManager) {
    myRunManager = runManager;
  }

  public static RunManagerImpl getInstanceImpl(Project project) {
    // Makes a new wrapper on each call, while the host returns the project's single run manager.
    return new RunManagerImpl(RunManager.getInstance(project));
  }

  public RunnerAndConfigurationSettings getSettings(RunConfiguration configuration) {
    for (RunnerAndConfigurationSettings settings : myRunManager.getSortedConfigurations()) {
      if (settings.getConfiguration() == configuration) return settings;
    }
    return null;
  }
}
