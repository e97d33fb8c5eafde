// Stand-in for the host's runtime of one deployment: its parent and status (none by default) and its undeployment (plain).
package com.intellij.remoteServer.runtime.deployment;

public abstract class DeploymentRuntime {
  public boolean isUndeploySupported() {
    return false;
  }

  public void undeploy(UndeploymentTaskCallback callback) {
  }

  /** The runtime this one is nested under in the servers view, or null. */
  public DeploymentRuntime getParent() {
    return null;
  }

  public DeploymentStatus getStatus() {
    return null;
  }

  public interface UndeploymentTaskCallback {
    void succeeded();

    void errorOccurred(String errorMessage);
  }
}
