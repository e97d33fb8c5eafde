/*
 * Stops a named deployment in DEPLOYED status on a connected server by calling stop on the
 * server's agent extension. The base class makes the call on a pooled thread and then refreshes
 * the deployment list.
 */
package com.intellij.javaee.view.tool.action;

import com.intellij.icons.AllIcons;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.agent.AgentDeployExtension;
import com.intellij.javaee.view.tool.ServersTreeStructure.ArtifactNode;

public class StopAction extends ArtifactActionBase {
  public StopAction() {
    super("Stop", "Stop the selected artifact(s)", AllIcons.Actions.Suspend);
  }

  @Override
  protected boolean isApplicable(ArtifactNode artifact) {
    // Only DEPLOYED artifacts qualify, so one mixed selection disables both Start and Stop.
    return super.isApplicable(artifact) && artifact.getDeploymentName() != null && artifact.getDeploymentStatus() == DeploymentStatus.DEPLOYED;
  }

  @Override
  protected void doPerformWithoutModel(AgentDeployExtension agentExtension, String deploymentName) {
    agentExtension.stop(deploymentName);
  }
}
