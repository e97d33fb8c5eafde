package com.intellij.javaee.deployment;

import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.project.Project;
import com.intellij.packaging.artifacts.ArtifactType;

/**
 * Deploys to a running server of an integration.
 */
public interface DeploymentProvider {
  void doDeploy(Project project, J2EEServerInstance serverInstance, DeploymentModel model);

  boolean isResourcesReloadingSupported(CommonModel commonModel, ArtifactType artifactType);

  /** The kinds of artifacts the server takes. */
  default java.util.Collection<? extends ArtifactType> getSupportedArtifactTypes() {
    return java.util.Collections.emptyList();
  }

  /** The methods a deployment may be set to. */
  default DeploymentMethod[] getAvailableMethods() {
    return new DeploymentMethod[0];
  }

  default void startUndeploy(J2EEServerInstance serverInstance, DeploymentModel model) {
  }
}
