/*
 * Callback told of a deployment's new status, together with its run configuration.
 */
package com.intellij.javaee.deployment;

import com.intellij.javaee.run.configuration.CommonModel;

public interface JavaeeDeploymentListener {
  void deploymentStatusChanged(DeploymentModel deployment, DeploymentStatus status, CommonModel runConfiguration);
}
