/*
 * Exposes a host and port pair for debugging a deployed application.
 */
package com.intellij.javaee.cloudfoundry.agent;

public interface CFDebugInfo {
  String getHost();

  int getPort();
}
