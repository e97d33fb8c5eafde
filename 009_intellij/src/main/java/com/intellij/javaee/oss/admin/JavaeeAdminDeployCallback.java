/*
 * Receives the status that a deploy, undeploy or status update reports for a deployment.
 */
package com.intellij.javaee.oss.admin;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentStatus;

public interface JavaeeAdminDeployCallback {
  void setDeploymentStatus(DeploymentModel deployment, DeploymentStatus status);
}
