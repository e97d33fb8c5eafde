package com.intellij.javaee.deployment;

/**
 * Deployment state of one deployment on a server, with a text for the user.
 */
public enum DeploymentStatus {
  DEPLOYED("Deployed"), NOT_DEPLOYED("Not deployed"), ACTIVATING("Activating"), DEACTIVATING("Deactivating"),
  FAILED("Failed"), UNKNOWN("Unknown"), DISCONNECTED("Disconnected"), PREPARED("Prepared");

  private final String myDescription;

  DeploymentStatus(String description) {
    myDescription = description;
  }

  public String getDescription() {
    return myDescription;
  }
}
