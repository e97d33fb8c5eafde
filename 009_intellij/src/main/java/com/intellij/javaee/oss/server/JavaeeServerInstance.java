/*
 * Server instance contract that the deployment code calls to deploy, undeploy and refresh the
 * status of individual deployments and to fire server events; getExtension may return null.
 */
package com.intellij.javaee.oss.server;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.serverInstances.J2EEServerEvent;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.Nullable;

public interface JavaeeServerInstance extends J2EEServerInstance {

  void deploy(DeploymentModel deployment);

  void undeploy(DeploymentModel deployment);

  void updateDeploymentStatus(DeploymentModel deployment);

  Project getProject();

  ProcessHandler getProcessHandler();

  void fireServerListeners(J2EEServerEvent event);

  @Nullable
  JavaeeServerExtension getExtension();
}
