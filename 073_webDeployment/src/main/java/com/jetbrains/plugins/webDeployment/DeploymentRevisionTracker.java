package com.jetbrains.plugins.webDeployment;

/**
 * Keeps the server revisions of transferred files; DEAF keeps none.
 */
public interface DeploymentRevisionTracker {
  DeploymentRevisionTracker DEAF = new DeploymentRevisionTracker() {
  };
}
