package com.intellij.javaee.appServerIntegrations;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.serverInstances.J2EEServerInstance;

/**
 * The URL at which a server serves a file of a deployment, or null when it cannot tell.
 */
public interface AppServerDeployedFileUrlProvider {
  String getUrlForDeployedFile(J2EEServerInstance serverInstance, DeploymentModel deploymentModel, String relativePath);
}
