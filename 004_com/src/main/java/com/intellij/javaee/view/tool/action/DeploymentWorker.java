/*
 * Collects pairs of server instance and deployment model, then deploys them in the order they were
 * added. compileAndDeploy gathers the artifacts the models refer to. If there are any, it runs a
 * make over that artifact scope and deploys only in the callback, once the build ends without
 * abort or errors. If no model refers to an artifact, it deploys at once. Each item goes to the
 * deployment provider found for its server's common model.
 */
package com.intellij.javaee.view.tool.action;

import com.intellij.j2ee.openapi.ex.DeploymentManagerEx;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentProvider;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.compiler.CompileContext;
import com.intellij.openapi.compiler.CompileStatusNotification;
import com.intellij.openapi.compiler.CompilerManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.packaging.impl.compiler.ArtifactCompileScope;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class DeploymentWorker {
  private static final Logger LOG = Logger.getInstance("#" + DeploymentWorker.class.getName());

  /**
   * Keeps insertion order and allows duplicates, so a pair added twice is deployed twice.
   */
  private final List<Pair<J2EEServerInstance, DeploymentModel>> myDeploymentItems = new ArrayList<Pair<J2EEServerInstance, DeploymentModel>>();
  private final Project myProject;

  public DeploymentWorker(Project project) {
    myProject = project;
  }

  public void addDeploymentItem(@NotNull J2EEServerInstance server, @NotNull DeploymentModel artifact) {
    myDeploymentItems.add(new Pair<J2EEServerInstance, DeploymentModel>(server, artifact));
  }

  public void compileAndDeploy() {
    // An empty worker neither compiles nor deploys.
    if (myDeploymentItems.isEmpty()) return;

    // The LinkedHashSet drops repeated artifacts and keeps the order they were first seen, so two
    // models of one artifact build it once.
    Set<Artifact> artifacts = new LinkedHashSet<Artifact>();
    for (Pair<J2EEServerInstance, DeploymentModel> deploymentItem : myDeploymentItems) {
      Artifact artifact = deploymentItem.getSecond().getArtifact();
      if (artifact != null) artifacts.add(artifact);
    }
    // No model referred to an artifact, so there is nothing to build and deployment starts
    // directly.
    if (artifacts.isEmpty()) {
      deploy();
    } else {
      CompilerManager compilerManager = CompilerManager.getInstance(myProject);
      compilerManager.make(ArtifactCompileScope.createArtifactsScope(myProject, artifacts), new CompileStatusNotification() {
        public void finished(boolean aborted, int errors, int warnings, CompileContext compileContext) {
          // Warnings do not block deployment. An abort or any error skips every item, including
          // items whose model has no artifact.
          if (!aborted && errors == 0) {
            deploy();
          }
        }
      });
    }
  }

  private void deploy() {
    for (Pair<J2EEServerInstance, DeploymentModel> deploymentItem : myDeploymentItems) {
      DeploymentProvider provider = DeploymentManagerEx.getProvider(deploymentItem.getFirst().getCommonModel());
      if (provider != null) {
        provider.doDeploy(myProject, deploymentItem.getFirst(), deploymentItem.getSecond());
      } else {
        // A missing provider logs an error for that item, and the loop goes on with the remaining
        // items.
        LOG.error("DeploymentProvider is expected to exist");
      }
    }
  }
}
