/*
 * Updates a running server application by compiling the deployed artifacts and hot-swapping the
 * changed classes into the process. It is offered only under the debug executor and may also run
 * when the IDE frame is deactivated. It applies only to configurations that have deployed
 * artifacts and do not support resource reloading, so it does not overlap with the two reload
 * policies, which require that support.
 */
package com.intellij.javaee.run.execution.update;

import com.intellij.execution.Executor;
import com.intellij.execution.executors.DefaultDebugExecutor;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HotSwapClassesUpdatingPolicy extends UpdatingPolicy {
  @NonNls private static final String ID = "hot-swap-classes";

  /**
   * Asks findPolicy for the policy registered under ID; the constructor passes the same ID, so the
   * lookup and the registered instance must keep using one constant.
   */
  public static UpdatingPolicy getInstance() {
    return UpdatingRunningApplicationUtil.findPolicy(ID);
  }

  public HotSwapClassesUpdatingPolicy() {
    super(ID);
  }

  public String getDescription() {
    return J2EEBundle.message("updating.policy.hot.swap.classes");
  }

  public boolean isAvailableOnFrameDeactivation() {
    return true;
  }

  public boolean isAvailableForExecutor(@NotNull final Executor executor) {
    // Compares executor ids, so any executor other than the default debug one makes this policy
    // unavailable.
    return executor.getId().equals(DefaultDebugExecutor.EXECUTOR_ID);
  }

  public boolean isAvailableForConfiguration(@NotNull CommonModel commonModel) {
    return !UpdatingRunningApplicationUtil.isResourcesReloadingSupported(commonModel) && !commonModel.getDeployedArtifacts().isEmpty();
  }

  public void runUpdate(@NotNull final Project project, @Nullable final Executor executor, @NotNull final J2EEServerInstance serverInstance,
                        @NotNull final ProcessHandler processHandler, boolean onFrameDeactivation) {
    // Hot-swaps every artifact deployed by the server's model and passes no compile listener, so
    // no files are pushed to the server afterwards.
    UpdatingRunningApplicationUtil.makeAndHotSwap(project, serverInstance.getCommonModel().getDeployedArtifacts(), processHandler, null, true, onFrameDeactivation);
  }
}
