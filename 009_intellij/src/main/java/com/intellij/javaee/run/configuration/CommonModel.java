/*
 * Describes an app-server run configuration as a set of read-only queries over its integration,
 * server, address, server model, deployments and artifacts. The one default method finds a
 * deployment by scanning getDeploymentModels.
 */
package com.intellij.javaee.run.configuration;

import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.javaee.appServerIntegrations.AppServerIntegration;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.openapi.project.Project;

import java.util.Collection;

/**
 * App-server run configuration: integration, server, host and port, local or remote, deployments.
 */
public interface CommonModel extends RunConfiguration {
  AppServerIntegration getIntegration();

  boolean isLocal();

  ApplicationServer getApplicationServer();

  String getHost();

  int getPort();

  ServerModel getServerModel();

  Collection<? extends DeploymentModel> getDeploymentModels();

  Project getProject();

  java.util.List<com.intellij.packaging.artifacts.Artifact> getDeployedArtifacts();

  com.intellij.javaee.deployment.DeploymentSettings getDeploymentSettings();

  /** The deployment of the artifact; null where it has none. */
  default DeploymentModel getDeploymentModel(com.intellij.packaging.artifacts.Artifact artifact) {
    for (DeploymentModel model : getDeploymentModels()) {
      // Returns the first match in iteration order. equals is called on the argument, so a null
      // artifact throws NullPointerException, while deployments without an artifact simply don't
      // match.
      if (artifact.equals(model.getArtifact())) return model;
    }
    return null;
  }
}
