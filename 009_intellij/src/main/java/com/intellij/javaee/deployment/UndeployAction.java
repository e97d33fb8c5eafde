/*
 * A toolbar action that asks the server to undeploy each chosen deployment in turn.
 */
package com.intellij.javaee.deployment;

import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.project.Project;

/**
 * Undeploys the chosen deployments from the server.
 */
public class UndeployAction extends DeploymentModelsAction {
  public UndeployAction() {
    super("Undeploy", "Undeploy the selected deployments");
  }

  /**
   * The cast relies on the inherited isAvailable, which enables the action only for
   * JavaeeServerInstance servers.
   */
  protected void perform(J2EEServerInstance serverInstance, Project project, DeploymentModel deployment) {
    ((JavaeeServerInstance)serverInstance).undeploy(deployment);
  }
}
