/*
 * Process-object listener through which an agent reports a deployment's status by name and exposes
 * a further callback extension.
 */
package com.intellij.javaee.oss.agent;

import com.intellij.javaee.process.JavaeeProcessObjectListener;

public interface AgentDeploymentCallback extends JavaeeProcessObjectListener
{
  void setDeploymentStatus(String deploymentName, String deploymentStatus);

  AgentDeploymentCallbackExtension getExtension();
}
