package com.intellij.javaee.deployment;

/**
 * A way a server integration takes a deployment, shown by its name.
 */
public class DeploymentMethod {
  private final String myName;

  public DeploymentMethod(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }

  public String toString() {
    return myName;
  }
}
