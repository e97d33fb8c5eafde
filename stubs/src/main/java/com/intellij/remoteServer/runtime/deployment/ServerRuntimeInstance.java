// Stand-in for the host's connected server: deploys, lists its deployments to a callback, disconnects.
package com.intellij.remoteServer.runtime.deployment;

public abstract class ServerRuntimeInstance<D> {
  public abstract void deploy(DeploymentTask<D> task, DeploymentLogManager logManager, DeploymentOperationCallback callback);

  public abstract void computeDeployments(ComputeDeploymentsCallback callback);

  public abstract void disconnect();

  public interface DeploymentOperationCallback {
  }

  public interface ComputeDeploymentsCallback {
    void addDeployment(String deploymentName, DeploymentRuntime deploymentRuntime);

    void succeeded();

    void errorOccurred(String errorMessage);
  }
}
