package com.intellij.javaee.oss.admin;

/**
 * Deployment status as the agents report it: a name that crosses the process boundary.
 */
public final class DeploymentStatusWrapper {
  public static final DeploymentStatusWrapper STATUS_DEPLOYED = new DeploymentStatusWrapper("DEPLOYED");
  public static final DeploymentStatusWrapper STATUS_NOT_DEPLOYED = new DeploymentStatusWrapper("NOT_DEPLOYED");
  public static final DeploymentStatusWrapper STATUS_FAILED = new DeploymentStatusWrapper("FAILED");
  public static final DeploymentStatusWrapper STATUS_UNKNOWN = new DeploymentStatusWrapper("UNKNOWN");

  private final String myName;

  private DeploymentStatusWrapper(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }
}
