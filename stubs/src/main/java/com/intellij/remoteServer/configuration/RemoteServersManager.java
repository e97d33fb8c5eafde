// Stand-in for the host's list of configured remote servers: kept in memory, in the order added.
package com.intellij.remoteServer.configuration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteServersManager {
  private static final RemoteServersManager ourInstance = new RemoteServersManager();
  private final List<RemoteServer<?>> myServers = new CopyOnWriteArrayList<>();

  public static RemoteServersManager getInstance() {
    return ourInstance;
  }

  public List<RemoteServer<?>> getServers() {
    return myServers;
  }

  public void addServer(RemoteServer<?> server) {
    myServers.add(server);
  }

  public void removeServer(RemoteServer<?> server) {
    myServers.remove(server);
  }
}
