/*
 * Reloads both classes and resources in a running server. It is offered only when the
 * configuration supports resource reloading and may run on frame deactivation. Opened files are
 * updated first; after that, the runnable tries hot swap. If makeAndHotSwap returns false, the
 * same artifacts are made through makeClassesAndResources instead. Both routes get one listener,
 * which sends the files written by artifact compilation to the server.
 */
package com.intellij.javaee.run.execution.update;

import com.intellij.execution.Executor;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.compiler.CompileStatusNotification;
import com.intellij.openapi.project.Project;
import com.intellij.packaging.artifacts.Artifact;

import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReloadClassesAndResourcesUpdatingPolicy extends UpdatingPolicy {
  /**
   * Public so other code can refer to this policy by id; getInstance uses it with findPolicy.
   */
  @NonNls public static final String ID = "update-classes-and-resources";

  public static UpdatingPolicy getInstance() {
    return UpdatingRunningApplicationUtil.findPolicy(ID);
  }

  public ReloadClassesAndResourcesUpdatingPolicy() {
    super(ID);
  }

  public String getDescription() {
    return J2EEBundle.message("updating.policy.update.classes.and.resources");
  }

  public boolean isAvailableOnFrameDeactivation() {
    return true;
  }

  public boolean isAvailableForConfiguration(@NotNull CommonModel commonModel) {
    return UpdatingRunningApplicationUtil.isResourcesReloadingSupported(commonModel);
  }

  public void runUpdate(@NotNull final Project project, @Nullable final Executor executor, @NotNull final J2EEServerInstance serverInstance,
                        @NotNull final ProcessHandler processHandler, final boolean onFrameDeactivation) {
    // One listener instance serves both routes below, so written paths reach the server whichever
    // route does the compiling.
    final CompileStatusNotification listener = new ReloadResourcesUpdatingPolicy.UpdateResourceOnServerListener(serverInstance);
    final List<Artifact> artifacts = serverInstance.getCommonModel().getDeployedArtifacts();
    UpdatingRunningApplicationUtil.updateOpenedFilesAndStartCompilation(project, artifacts, new Runnable() {
      public void run() {
        // A false result from the hot-swap attempt falls back to a plain make of classes and
        // resources, with the same artifacts, listener and frame-deactivation flag.
        if (!UpdatingRunningApplicationUtil.makeAndHotSwap(project, artifacts, processHandler, listener, false, onFrameDeactivation)) {
          UpdatingRunningApplicationUtil.makeClassesAndResources(project, artifacts, listener, onFrameDeactivation);
        }
      }
    });
  }
}
