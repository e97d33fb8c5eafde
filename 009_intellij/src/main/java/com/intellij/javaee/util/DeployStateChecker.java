package com.intellij.javaee.util;

import com.intellij.javaee.deployment.DeploymentModel;

/**
 * Polled until check returns true.
 */
public interface DeployStateChecker {
  DeploymentModel getDeploymentModel();

  boolean check();
}
