/*
 * Deploy action for deployment models. It is available only when the run configuration has a
 * deployment provider, and it deploys a deployment by passing it to that provider's doDeploy.
 */
package com.intellij.javaee.deployment;

import com.intellij.j2ee.openapi.ex.DeploymentManagerEx;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.project.Project;

/**
 * Deploys the chosen deployments through the server's deployment provider.
 */
public class DeployAction extends DeploymentModelsAction {
  public DeployAction() {
    super("Deploy", "Deploy the selected deployments");
  }

  protected boolean isAvailable(J2EEServerInstance serverInstance, CommonModel commonModel) {
    return DeploymentManagerEx.getProvider(commonModel) != null;
  }

  protected void perform(J2EEServerInstance serverInstance, Project project, DeploymentModel deployment) {
    // Looks the provider up again from the server instance's run configuration instead of keeping
    // the one found by isAvailable.
    DeploymentManagerEx.getProvider(serverInstance.getCommonModel()).doDeploy(project, serverInstance, deployment);
  }
}
