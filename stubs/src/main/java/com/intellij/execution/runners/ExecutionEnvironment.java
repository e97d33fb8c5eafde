// Stand-in for the host's ExecutionEnvironment: the executor, run profile and project it was given.
package com.intellij.execution.runners;

import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.openapi.project.Project;

/**
 * Holds what it was given; the five-argument constructor leaves the executor null and drops both
 * settings objects.
 */
public class ExecutionEnvironment {
  private final Executor myExecutor;
  private final RunProfile myRunProfile;
  private final Project myProject;

  public ExecutionEnvironment() {
    this(null, null, null);
  }

  public ExecutionEnvironment(Executor executor, RunProfile runProfile, Project project) {
    myExecutor = executor;
    myRunProfile = runProfile;
    myProject = project;
  }

  public Executor getExecutor() {
    return myExecutor;
  }

  public RunProfile getRunProfile() {
    return myRunProfile;
  }

  public Project getProject() {
    return myProject;
  }

  private com.intellij.execution.configurations.RunnerSettings myRunnerSettings;

  public ExecutionEnvironment(RunProfile runProfile, Project project, com.intellij.execution.configurations.RunnerSettings runnerSettings,
                              com.intellij.execution.configurations.ConfigurationPerRunnerSettings configurationSettings,
                              com.intellij.execution.RunnerAndConfigurationSettings settings) {
    this(null, runProfile, project);
    myRunnerSettings = runnerSettings;
  }

  public com.intellij.execution.configurations.RunnerSettings getRunnerSettings() {
    return myRunnerSettings;
  }

  private com.intellij.execution.ui.RunContentDescriptor myContentToReuse;

  /** The run tab this run goes to. */
  public com.intellij.execution.ui.RunContentDescriptor getContentToReuse() {
    return myContentToReuse;
  }

  public void setContentToReuse(com.intellij.execution.ui.RunContentDescriptor contentToReuse) {
    myContentToReuse = contentToReuse;
  }
}
