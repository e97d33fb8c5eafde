// Stand-in for the host's remote server type: its name and the connector it makes for a server; types come from the descriptors.
package com.intellij.remoteServer;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.remoteServer.configuration.RemoteServer;
import com.intellij.remoteServer.runtime.ServerConnector;
import com.intellij.remoteServer.runtime.ServerTaskExecutor;

public abstract class ServerType<C> {
  public static final ExtensionPointName<ServerType> EP_NAME = ExtensionPointName.create("com.intellij.remoteServer.type");

  public abstract String getPresentableName();

  public abstract ServerConnector<?> createConnector(RemoteServer<C> server, ServerTaskExecutor taskExecutor);
}
