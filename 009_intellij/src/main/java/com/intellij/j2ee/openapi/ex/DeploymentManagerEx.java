package com.intellij.j2ee.openapi.ex;

import com.intellij.javaee.deployment.JavaeeDeploymentListener;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.project.Project;

/**
 * Deployment manager of a project: who hears of deployment status changes on a server instance.
 */
public class DeploymentManagerEx {
  public static DeploymentManagerEx getInstanceEx(Project project) {
    return new DeploymentManagerEx();
  }

  public void addDeploymentListener(J2EEServerInstance serverInstance, JavaeeDeploymentListener listener) {
  }

  public void deployArtifactsWithoutCompilation(J2EEServerInstance serverInstance, java.util.List<com.intellij.packaging.artifacts.Artifact> artifacts) {
  }
}
