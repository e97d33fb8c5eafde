package com.intellij.javaee.oss.cloud.server;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.server.JavaeeIntegration;

/**
 * Integration of a cloud target; deployments are named by the integration.
 */
public abstract class CloudIntegration extends JavaeeIntegration {
  /** By default a deployment is named as its source. */
  public String createDeploymentName(DeploymentModel deployment) {
    return deployment.getDeploymentSource().getPresentableName();
  }

  /** A cloud account's server is reached through its admin; the run configuration names no port of it to ping. */
  public boolean pingSupported() {
    return false;
  }
}
