// Stand-in for the host's connections to remote servers: one a server, kept in memory.
package com.intellij.remoteServer.runtime;

import com.intellij.remoteServer.configuration.RemoteServer;
import com.intellij.remoteServer.impl.runtime.log.DeploymentLogManagerImpl;
import com.intellij.remoteServer.runtime.deployment.DeploymentRuntime;

import java.util.LinkedHashMap;
import java.util.Map;

public class ServerConnectionManager {
  private static final ServerConnectionManager ourInstance = new ServerConnectionManager();
  private final Map<RemoteServer<?>, ServerConnection<?>> myConnections = new LinkedHashMap<>();

  public static ServerConnectionManager getInstance() {
    return ourInstance;
  }

  @SuppressWarnings("unchecked")
  public synchronized <D> ServerConnection<D> getOrCreateConnection(RemoteServer<?> server) {
    return (ServerConnection<D>)myConnections.computeIfAbsent(server, ServerConnection::new);
  }

  /** The log manager of the deployment whose runtime this is, or null. */
  public synchronized DeploymentLogManagerImpl findLogManager(DeploymentRuntime runtime) {
    for (ServerConnection<?> connection : myConnections.values()) {
      for (Deployment deployment : connection.getDeployments()) {
        if (deployment.getRuntime() == runtime) return connection.getLogManager(deployment);
      }
    }
    return null;
  }
}
