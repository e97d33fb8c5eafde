package com.jetbrains.plugins.webDeployment.transport;

import com.intellij.javaee.transport.TransportHost;
import com.intellij.javaee.transport.TransportType;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

/**
 * A deployment server offered as a Java EE transport host; its id is the server's id.
 */
public class WebDeploymentTransportHost extends TransportHost {
  private final WebServerConfig myServer;

  public WebDeploymentTransportHost(TransportType type, WebServerConfig server) {
    super(type, server.getId(), server.getName());
    myServer = server;
  }

  public WebServerConfig getServer() {
    return myServer;
  }
}
