/*
 * Gives a starting admin a logger and a way to ask for deployment statuses to be refreshed.
 */
package com.intellij.javaee.oss.admin;

import com.intellij.javaee.util.ILogger;

public interface JavaeeAdminStartCallback {
  void updateDeploymentStatus();

  ILogger getLogger();
}
