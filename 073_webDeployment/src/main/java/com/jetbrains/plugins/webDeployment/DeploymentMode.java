package com.jetbrains.plugins.webDeployment;

/**
 * Who a transfer is run for; CUSTOM is a transfer that another plug-in starts for its own files.
 */
public enum DeploymentMode {
  CUSTOM
}
