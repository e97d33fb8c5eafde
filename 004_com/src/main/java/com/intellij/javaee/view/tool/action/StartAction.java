/*
 * Starts a named deployment in PREPARED status on a connected server by calling start on the agent
 * extension. Both perform paths of the base class end in this call by default, run on a pooled
 * thread and followed by a deployment refresh.
 */
package com.intellij.javaee.view.tool.action;

import com.intellij.icons.AllIcons;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.agent.AgentDeployExtension;
import com.intellij.javaee.view.tool.ServersTreeStructure.ArtifactNode;

public class StartAction extends ArtifactActionBase {
  public StartAction() {
    super("Start", "Start the selected artifact(s)", AllIcons.Actions.Execute);
  }

  @Override
  protected void doPerformWithoutModel(AgentDeployExtension agentExtension, String deploymentName) {
    agentExtension.start(deploymentName);
  }

  @Override
  protected boolean isApplicable(ArtifactNode artifact) {
    // The deployment name is checked for null because it is passed straight to the agent call.
    return super.isApplicable(artifact) && artifact.getDeploymentName() != null && artifact.getDeploymentStatus() == DeploymentStatus.PREPARED;
  }
}
