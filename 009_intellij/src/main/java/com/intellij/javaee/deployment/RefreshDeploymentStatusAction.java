/*
 * A toolbar action that has the server report anew the status of each chosen deployment.
 */
package com.intellij.javaee.deployment;

import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.project.Project;

/**
 * Asks the server anew for the status of the chosen deployments.
 */
public class RefreshDeploymentStatusAction extends DeploymentModelsAction {
  public RefreshDeploymentStatusAction() {
    super("Refresh", "Refresh the deployment status");
  }

  /**
   * The cast relies on the inherited isAvailable, which enables the action only for
   * JavaeeServerInstance servers.
   */
  protected void perform(J2EEServerInstance serverInstance, Project project, DeploymentModel deployment) {
    ((JavaeeServerInstance)serverInstance).updateDeploymentStatus(deployment);
  }
}
