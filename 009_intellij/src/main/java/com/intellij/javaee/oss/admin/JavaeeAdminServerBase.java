/*
 * Records the connection settings passed to start in four fields, which the getters return
 * afterwards. Until start runs, the getters return null, or 0 for the port.
 */
package com.intellij.javaee.oss.admin;

import com.intellij.javaee.oss.server.JavaeeServerExtension;

/**
 * Keeps the host, port and credentials the admin was started with.
 */
public abstract class JavaeeAdminServerBase implements JavaeeAdmin {
  private String myHost;
  private int myPort;
  private String myUsername;
  private String myPassword;

  public void start(String host, int port, String username, String password, JavaeeAdminStartCallback callback) throws Exception {
    myHost = host;
    myPort = port;
    myUsername = username;
    myPassword = password;
  }

  public String getHost() {
    return myHost;
  }

  public int getPort() {
    return myPort;
  }

  public String getUsername() {
    return myUsername;
  }

  public String getPassword() {
    return myPassword;
  }

  /**
   * Returns null, so an admin of this class has no server extension unless a subclass overrides
   * this.
   */
  public JavaeeServerExtension getExtension() {
    return null;
  }
}
