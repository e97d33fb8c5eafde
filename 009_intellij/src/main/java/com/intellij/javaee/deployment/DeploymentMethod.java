package com.intellij.javaee.deployment;

/**
 * A way a server integration takes a deployment, shown by its name.
 */
public class DeploymentMethod {
  private final String myName;

  public DeploymentMethod(String name) {
    myName = name;
  }

  /** With the host's two flags of a method, which nothing here reads. */
  public DeploymentMethod(String name, boolean flag1, boolean flag2) {
    this(name);
  }

  public String getName() {
    return myName;
  }

  public String toString() {
    return myName;
  }
}
