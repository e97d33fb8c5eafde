package com.intellij.javaee.oss.cloud.server;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.server.JavaeeIntegration;

/**
 * Integration of a cloud target; deployments are named by the integration.
 */
public abstract class CloudIntegration extends JavaeeIntegration {
  public abstract String createDeploymentName(DeploymentModel deployment);

  /** A cloud account's server is reached through its admin; the run configuration names no port of it to ping. */
  public boolean pingSupported() {
    return false;
  }
}
