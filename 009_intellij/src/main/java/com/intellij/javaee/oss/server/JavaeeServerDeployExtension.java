/*
 * Server extension that also supplies an agent deploy extension and a server-side name for each
 * deployment.
 */
package com.intellij.javaee.oss.server;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.agent.AgentDeployExtension;

public interface JavaeeServerDeployExtension extends JavaeeServerExtension {

  AgentDeployExtension getAgentExtension();

  String getDeploymentName(DeploymentModel deployment);
}
