/*
 * Immutable holder for a debug host and port; neither value is checked.
 */
package com.intellij.javaee.cloudfoundry.agent;

public class CFDebugInfoImpl implements CFDebugInfo {
  private final String myHost;
  private final int myPort;

  public CFDebugInfoImpl(final String host, final int port) {
    myHost = host;
    myPort = port;
  }

  public String getHost() {
    return myHost;
  }

  public int getPort() {
    return myPort;
  }
}
