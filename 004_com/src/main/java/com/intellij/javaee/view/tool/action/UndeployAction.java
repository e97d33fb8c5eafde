/*
 * Undeploys artifacts shown in the servers tool window. isApplicable narrows the base class check
 * to artifacts whose status is DEPLOYED or PREPARED. There are two ways to undeploy.
 * doPerformWithoutModel hands the deployment name to an agent deploy extension. performWithModel
 * resolves the server instance through the config manager and starts undeployment through the
 * deployment provider of the server's strategy.
 */
package com.intellij.javaee.view.tool.action;

import com.intellij.icons.AllIcons;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.agent.AgentDeployExtension;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.javaee.view.ServersBundle;
import com.intellij.javaee.view.ServersConfigManager;
import com.intellij.javaee.view.tool.ServersTreeStructure;

public class UndeployAction extends ArtifactActionBase {

  public UndeployAction() {
    super(
      ServersBundle.message("ServersToolWindowContent.action.undeploy.name"),
      ServersBundle.message("ServersToolWindowContent.action.undeploy.description"),
      AllIcons.Nodes.Undeploy
    );
  }

  protected boolean isApplicable(ServersTreeStructure.ArtifactNode artifact) {
    // Both conditions must hold: the base class check and a status of DEPLOYED or PREPARED. An
    // artifact in any other status is not offered for undeployment.
    return super.isApplicable(artifact) && (artifact.getDeploymentStatus() == DeploymentStatus.DEPLOYED || artifact.getDeploymentStatus() == DeploymentStatus.PREPARED);
  }

  protected void doPerformWithoutModel(AgentDeployExtension agentExtension, String deploymentName) {
    agentExtension.undeploy(deploymentName);
  }

  protected void performWithModel(ServersConfigManager manager, ServersTreeStructure.ArtifactNode artifact, DeploymentModel deploymentModel) {
    ServersTreeStructure.ServerNode server = artifact.getServer();
    J2EEServerInstance serverInstance = manager.getServerInstance(server.getCommonStrategy());
    // If the manager returns no instance for this strategy, nothing is started and no error is
    // raised.
    if (serverInstance != null) {
      server.getCommonStrategy().getDeploymentProvider().startUndeploy(serverInstance, deploymentModel);
    }
  }
}
