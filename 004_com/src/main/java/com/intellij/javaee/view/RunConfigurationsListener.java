/*
 * Funnels the run manager's add, change and remove callbacks for run configurations into one
 * abstract hook, so subclasses handle every kind of change the same way without seeing which
 * configuration changed.
 */
package com.intellij.javaee.view;

import com.intellij.execution.RunManagerAdapter;
import com.intellij.execution.RunnerAndConfigurationSettings;

import org.jetbrains.annotations.NotNull;

public abstract class RunConfigurationsListener extends RunManagerAdapter {

  @Override
  public void runConfigurationAdded(@NotNull RunnerAndConfigurationSettings settings) {
    runConfigurationsChanged();
  }

  @Override
  public void runConfigurationChanged(@NotNull RunnerAndConfigurationSettings settings) {
    runConfigurationsChanged();
  }

  @Override
  public void runConfigurationRemoved(@NotNull RunnerAndConfigurationSettings settings) {
    runConfigurationsChanged();
  }

  protected abstract void runConfigurationsChanged();
}
