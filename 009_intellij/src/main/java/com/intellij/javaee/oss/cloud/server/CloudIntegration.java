package com.intellij.javaee.oss.cloud.server;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.server.JavaeeIntegration;

/**
 * Integration of a cloud target; deployments are named by the integration.
 */
public abstract class CloudIntegration extends JavaeeIntegration {
  public abstract String createDeploymentName(DeploymentModel deployment);
}
