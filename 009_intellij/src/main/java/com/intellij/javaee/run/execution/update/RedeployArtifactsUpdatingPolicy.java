/*
 * Redeploys a server's deployments. External-file deployment sources are deployed at once through
 * the strategy's deployment provider. The deployed artifacts are then compiled, and after
 * compilation they are deployed without a second compile. The policy is offered when the model has
 * deployment settings with at least one deployment model. Hot swap is turned off for that
 * compilation so that the redeploy replaces the classes.
 */
package com.intellij.javaee.run.execution.update;

import com.intellij.debugger.ui.HotSwapUI;
import com.intellij.execution.ExecutionManager;
import com.intellij.execution.Executor;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.j2ee.openapi.ex.DeploymentManagerEx;
import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentSettings;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.deployment.ExternalFileDeploymentSource;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.project.Project;
import com.intellij.packaging.artifacts.Artifact;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RedeployArtifactsUpdatingPolicy extends UpdatingPolicy {

  public RedeployArtifactsUpdatingPolicy() {
    super("redeploy-artifacts");
  }

  public String getDescription() {
    return J2EEBundle.message("updating.policy.redeploy");
  }

  public boolean isAvailableForConfiguration(@NotNull CommonModel commonModel) {
    final DeploymentSettings settings = commonModel.getDeploymentSettings();
    // Settings may be null, and that counts as unavailable, the same as having no deployment
    // models.
    return settings != null && !settings.getDeploymentModels().isEmpty();
  }

  public void runUpdate(@NotNull final Project project, @Nullable Executor executor, @NotNull final J2EEServerInstance serverInstance,
                        @NotNull ProcessHandler processHandler, boolean onFrameDeactivation) {

    for (DeploymentModel model : serverInstance.getCommonModel().getDeploymentModels()) {
      final DeploymentSource source = model.getDeploymentSource();
      // Only external-file sources are deployed here. Deployments of other source kinds are not
      // touched in this loop; the artifacts are redeployed by the compile-and-run step below.
      if (source instanceof ExternalFileDeploymentSource) {
        ((CommonStrategy)serverInstance.getCommonModel()).getDeploymentProvider().doDeploy(project, serverInstance, model);
      }
    }

    final List<Artifact> artifacts = serverInstance.getCommonModel().getDeployedArtifacts();
    // Runs after compilation finishes and deploys the artifacts without compiling them again,
    // because compileAndRun has already built them.
    final Runnable deployRunnable = new Runnable() {
      public void run() {
        DeploymentManagerEx.getInstanceEx(project).deployArtifactsWithoutCompilation(serverInstance, artifacts);
      }
    };
    // Must be called before compileAndRun starts, so the debugger does not hot-swap classes from
    // the same build that the redeploy ships.
    HotSwapUI.getInstance(project).dontPerformHotswapAfterThisCompilation();

    // The environment is built from the server's model, with the remaining arguments null.
    // compileAndRun compiles for it and then runs deployRunnable.
    ExecutionManager.getInstance(project).compileAndRun(deployRunnable, new ExecutionEnvironment(serverInstance.getCommonModel(), project, null, null, null), null,
                                                        null);
  }
}
