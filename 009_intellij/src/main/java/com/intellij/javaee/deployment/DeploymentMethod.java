package com.intellij.javaee.deployment;

/**
 * A way a server integration takes a deployment, shown by its name; some ways only serve a server run here (local)
 * or only one run elsewhere (remote).
 */
public class DeploymentMethod {
  private final String myName;
  private final boolean myLocalSupported;
  private final boolean myRemoteSupported;

  public DeploymentMethod(String name) {
    this(name, true, true);
  }

  public DeploymentMethod(String name, boolean localSupported, boolean remoteSupported) {
    myName = name;
    myLocalSupported = localSupported;
    myRemoteSupported = remoteSupported;
  }

  public String getName() {
    return myName;
  }

  public boolean isLocalSupported() {
    return myLocalSupported;
  }

  public boolean isRemoteSupported() {
    return myRemoteSupported;
  }

  public String toString() {
    return myName;
  }
}
