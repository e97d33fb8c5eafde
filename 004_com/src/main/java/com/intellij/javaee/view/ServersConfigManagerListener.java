package com.intellij.javaee.view;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.run.configuration.CommonStrategy;

/**
 * Told by ServersConfigManager of what changes about the project's servers.
 */
public interface ServersConfigManagerListener {
  ServersConfigManagerListener NULL = new ServersConfigManagerListener() {
    public void serverProcessStateChanged(CommonStrategy server) {
    }

    public void serverConnectStateChanged(CommonStrategy server) {
    }

    public void serverDeploymentsQueued(CommonStrategy server) {
    }

    public void deploymentStatusChangeNotified(CommonStrategy server, DeploymentModel model) {
    }
  };

  void serverProcessStateChanged(CommonStrategy server);

  void serverConnectStateChanged(CommonStrategy server);

  /** The server's deployments, as its agent lists them, were fetched anew. */
  void serverDeploymentsQueued(CommonStrategy server);

  void deploymentStatusChangeNotified(CommonStrategy server, DeploymentModel model);
}
