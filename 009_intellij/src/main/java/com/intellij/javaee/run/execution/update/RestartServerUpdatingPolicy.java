/*
 * Restarts the run configuration behind a server instance, and is offered only for local
 * configurations. It finds the configuration by the model's name and type among the project's run
 * settings and chooses an executor. It then asks ExecutionManager to restart that profile on the
 * active target, replacing the given process handler. A disposed project or a missing
 * configuration only logs a message and returns.
 */
package com.intellij.javaee.run.execution.update;

import com.intellij.execution.ExecutionManager;
import com.intellij.execution.ExecutionTargetManager;
import com.intellij.execution.Executor;
import com.intellij.execution.RunManagerEx;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RestartServerUpdatingPolicy extends UpdatingPolicy {
  private static final Logger LOG = Logger.getInstance("#com.intellij.javaee.run.execution.update.RestartServerUpdatingPolicy");

  @NonNls public static final String ID = "restart-server";

  public RestartServerUpdatingPolicy() {
    super(ID);
  }

  public String getDescription() {
    return J2EEBundle.message("updating.policy.restart.server");
  }

  public boolean isAvailableForConfiguration(@NotNull CommonModel commonModel) {
    return commonModel.isLocal();
  }

  public void runUpdate(@NotNull final Project project, @Nullable final Executor executor, @NotNull final J2EEServerInstance serverInstance,
                        @NotNull final ProcessHandler processHandler, boolean onFrameDeactivation) {
    // Looks up the executor that launched the running process, to be used when the caller gives
    // none.
    final Executor oldExecutor = UpdatingRunningApplicationUtil.getExecutor(project, processHandler);
    // An explicit executor wins. A null executor, as JavaeeApplicationUpdater passes, reuses the
    // process's own.
    Executor newExecutor = executor != null ? executor : oldExecutor;

    if (project.isDisposed()) {
      LOG.info("Cannot restart server: project is disposed");
      return;
    }
    final String name = serverInstance.getCommonModel().getName();
    final ConfigurationType type = serverInstance.getCommonModel().getType();
    // Matching needs both name and type, because configurations of different types can share a
    // name.
    RunnerAndConfigurationSettings settings = findSettings(project, name, type);
    if (settings == null) {
      LOG.info("Cannot restart server: '" + name + "' configuration of type " + type.getId() + " not found");
      return;
    }
    // Passes the running handler so the restart is tied to the existing process.
    ExecutionManager.getInstance(project)
                    .restartRunProfile(project, newExecutor, ExecutionTargetManager.getActiveTarget(project), settings, processHandler);
  }

  @Nullable
  private static RunnerAndConfigurationSettings findSettings(Project project, final String configurationName, final ConfigurationType type) {
    // The first match in sorted order is returned, so a later duplicate with the same name and
    // type is never used.
    for (RunnerAndConfigurationSettings settings : RunManagerEx.getInstanceEx(project).getSortedConfigurations()) {
      if (settings.getConfiguration().getName().equals(configurationName) && type.equals(settings.getType())) {
        return settings;
      }
    }
    return null;
  }
}
