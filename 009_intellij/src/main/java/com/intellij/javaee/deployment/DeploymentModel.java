package com.intellij.javaee.deployment;

import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.configuration.ServerModel;
import com.intellij.packaging.artifacts.Artifact;

public interface DeploymentModel {
  CommonModel getCommonModel();

  DeploymentSource getDeploymentSource();

  default ServerModel getServerModel() {
    return getCommonModel().getServerModel();
  }

  /** The artifact deployed, where the source is one. */
  default Artifact getArtifact() {
    DeploymentSource source = getDeploymentSource();
    return source instanceof ArtifactDeploymentSource ? ((ArtifactDeploymentSource)source).getArtifact() : null;
  }

  default boolean isValid() {
    return getDeploymentSource() != null;
  }

  /** The method chosen for the deployment; null for the integration's default. */
  default DeploymentMethod getDeploymentMethod() {
    return null;
  }
}
