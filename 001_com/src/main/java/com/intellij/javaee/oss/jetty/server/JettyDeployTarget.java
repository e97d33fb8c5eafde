package com.intellij.javaee.oss.jetty.server;

/**
 * Where in a Jetty installation deployments go: web applications, or the context files that point Jetty at them.
 */
public enum JettyDeployTarget {
  WEBAPPS("webapps"), CONTEXTS("contexts");

  private final String myLocalHomeSubFolder;

  JettyDeployTarget(String localHomeSubFolder) {
    myLocalHomeSubFolder = localHomeSubFolder;
  }

  /** The target's folder under the Jetty home. */
  public String getLocalHomeSubFolder() {
    return myLocalHomeSubFolder;
  }
}
