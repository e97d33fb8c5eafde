package com.jetbrains.plugins.webDeployment;

import java.util.EventListener;

/**
 * Told when the servers, the deployment options or the excluded paths change.
 */
public interface DeploymentConfigChangeListener extends EventListener {
  void deploymentConfigChanged();

  void optionsChanged();

  void excludedPathsChanged();
}
