/*
 * Keeps every configured server in one copy-on-write list, so a loop over it sees a snapshot while
 * setServers replaces the contents. getServers filters by the project-level flag, and findServer
 * looks a server up by its id.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * The configured deployment servers. Application-level and project-level servers are kept in one list;
 * a server's own flag tells which it is.
 */
public class WebServersConfigManager {
  private final List<WebServerConfig> myServers = new CopyOnWriteArrayList<>();

  public static WebServersConfigManager getInstance() {
    return ServiceManager.getService(WebServersConfigManager.class);
  }

  public static WebServersConfigManager getInstance(@Nullable Project project) {
    return getInstance();
  }

  /**
   * Returns a new list on each call, so callers can edit it and pass it back to setServers; with
   * false, project-level servers are left out.
   */
  public List<WebServerConfig> getServers(boolean includeProjectLevel) {
    List<WebServerConfig> result = new ArrayList<>();
    for (WebServerConfig server : myServers) {
      if (includeProjectLevel || !server.isProjectLevel()) result.add(server);
    }
    return result;
  }

  public void setServers(List<WebServerConfig> servers) {
    myServers.clear();
    myServers.addAll(servers);
  }

  @Nullable
  public WebServerConfig findServer(String id) {
    for (WebServerConfig server : myServers) {
      // If ids repeat, the first match wins; an unknown id gives null.
      if (server.getId().equals(id)) return server;
    }
    return null;
  }
}
