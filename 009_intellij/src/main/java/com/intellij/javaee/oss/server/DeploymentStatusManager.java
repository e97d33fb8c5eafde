package com.intellij.javaee.oss.server;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentStatus;

/**
 * Keeps the shown deployment status of each deployment of a running server.
 */
public interface DeploymentStatusManager {
  DeploymentStatus getDeploymentStatus(DeploymentModel deployment);

  void setDeploymentStatus(DeploymentModel deployment, DeploymentStatus status);

  void updateAllDeploymentStatus();
}
