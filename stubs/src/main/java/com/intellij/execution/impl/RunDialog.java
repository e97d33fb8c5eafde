// Stand-in for the host's run configuration dialog: never shown, so nothing is edited.
package com.intellij.execution.impl;

import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.openapi.project.Project;

public class RunDialog {
  public static boolean editConfiguration(Project project, RunnerAndConfigurationSettings configuration, String title) {
    return false;
  }
}
