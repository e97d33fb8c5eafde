/*
 * Agent extension that lists deployments and undeploys, starts or stops one by name.
 */
package com.intellij.javaee.oss.agent;

public interface AgentDeployExtension
  extends AgentExtension
{
  DeploymentData[] getDeployments();

  void undeploy(String deploymentName);

  void start(String deploymentName);

  void stop(String deploymentName);
}
