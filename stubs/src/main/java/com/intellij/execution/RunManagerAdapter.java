// Stand-in for the host's run configuration list listener: plain.
package com.intellij.execution;

public abstract class RunManagerAdapter {
  public void runConfigurationAdded(RunnerAndConfigurationSettings settings) {
  }

  public void runConfigurationChanged(RunnerAndConfigurationSettings settings) {
  }

  public void runConfigurationRemoved(RunnerAndConfigurationSettings settings) {
  }
}
