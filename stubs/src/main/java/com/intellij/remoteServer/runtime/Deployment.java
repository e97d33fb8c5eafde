// Stand-in for the host's deployment seen on a server connection: its name, its runtime and the connection.
package com.intellij.remoteServer.runtime;

import com.intellij.remoteServer.runtime.deployment.DeploymentRuntime;

public class Deployment {
  private final String myName;
  private final ServerConnection<?> myConnection;
  private DeploymentRuntime myRuntime;

  Deployment(String name, DeploymentRuntime runtime, ServerConnection<?> connection) {
    myName = name;
    myRuntime = runtime;
    myConnection = connection;
  }

  public String getName() {
    return myName;
  }

  public DeploymentRuntime getRuntime() {
    return myRuntime;
  }

  void setRuntime(DeploymentRuntime runtime) {
    myRuntime = runtime;
  }

  public ServerConnection<?> getConnection() {
    return myConnection;
  }
}
