/*
 * Rebuilds only the resources and artifacts of a server's deployed artifacts, then pushes the
 * changed files to the running server. The compile scope covers the modules inside those
 * artifacts, wrapped in a Java file-type filter, plus the artifacts themselves. A compiler filter
 * lets only the artifacts compiler and the resource compiler run. After compilation,
 * UpdateResourceOnServerListener reads the paths the artifacts compiler wrote and hands them to
 * the server instance. Compilation starts only inside the runnable given to
 * updateOpenedFilesAndStartCompilation.
 */
package com.intellij.javaee.run.execution.update;

import com.intellij.compiler.impl.ModuleCompileScope;
import com.intellij.compiler.impl.resourceCompiler.ResourceCompiler;
import com.intellij.execution.Executor;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.serverInstances.DefaultServerInstance;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.compiler.CompileContext;
import com.intellij.openapi.compiler.CompileScope;
import com.intellij.openapi.compiler.CompileStatusNotification;
import com.intellij.openapi.compiler.CompilerFilter;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.project.Project;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.packaging.impl.compiler.ArtifactCompileScope;
import com.intellij.packaging.impl.compiler.ArtifactsCompiler;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReloadResourcesUpdatingPolicy extends UpdatingPolicy {
  @NonNls private static final String ID = "update-resources";

  public static UpdatingPolicy getInstance() {
    return UpdatingRunningApplicationUtil.findPolicy(ID);
  }

  public ReloadResourcesUpdatingPolicy() {
    super(ID);
  }

  public String getDescription() {
    return J2EEBundle.message("updating.policy.update.resources");
  }

  public boolean isAvailableOnFrameDeactivation() {
    return true;
  }

  public boolean isAvailableForConfiguration(@NotNull CommonModel commonModel) {
    return UpdatingRunningApplicationUtil.isResourcesReloadingSupported(commonModel);
  }

  public void runUpdate(@NotNull final Project project, @Nullable Executor executor, @NotNull final J2EEServerInstance serverInstance,
                        @NotNull final ProcessHandler processHandler, final boolean onFrameDeactivation) {
    final List<Artifact> artifacts = serverInstance.getCommonModel().getDeployedArtifacts();
    // The module scope is derived from the artifacts, so only modules that feed a deployed
    // artifact are compiled.
    final ModuleCompileScope modulesScope = ArtifactCompileScope.createScopeForModulesInArtifacts(project, artifacts);
    final CompileScope scope = ArtifactCompileScope.createScopeWithArtifacts(new FilteredByFileTypeCompileScope(modulesScope, StdFileTypes.JAVA), artifacts, true);

    final CompilerFilter filter = new CompilerFilter() {
      // Every other compiler, including Java compilation, is rejected for this build, so only
      // resources are copied and artifacts are rebuilt.
      public boolean acceptCompiler(com.intellij.openapi.compiler.Compiler compiler) {
        return compiler instanceof ArtifactsCompiler || compiler instanceof ResourceCompiler;
      }
    };
    UpdatingRunningApplicationUtil.updateOpenedFilesAndStartCompilation(project, artifacts, new Runnable() {
      public void run() {
        // A new listener is created for each update, bound to this server instance.
        UpdatingRunningApplicationUtil.startCompilation(project, scope, new UpdateResourceOnServerListener(serverInstance), filter, onFrameDeactivation);
      }
    });
  }

  /**
   * Public and static so ReloadClassesAndResourcesUpdatingPolicy can reuse it as its compile
   * listener.
   */
  public static class UpdateResourceOnServerListener implements CompileStatusNotification {
    private final J2EEServerInstance myServerInstance;

    public UpdateResourceOnServerListener(J2EEServerInstance serverInstance) {
      myServerInstance = serverInstance;
    }

    /**
     * Ignores the aborted flag and the error and warning counts, and acts only on the paths
     * recorded by ArtifactsCompiler. It does nothing when no paths were recorded (null) or when
     * the server instance is not a DefaultServerInstance.
     */
    public void finished(boolean aborted, int errors, int warnings, CompileContext compileContext) {
      final Set<String> writtenPaths = ArtifactsCompiler.getWrittenPaths(compileContext);
      if (writtenPaths != null && myServerInstance instanceof DefaultServerInstance) {
        ((DefaultServerInstance)myServerInstance).updateChangedFiles(writtenPaths);
      }
    }
  }
}
