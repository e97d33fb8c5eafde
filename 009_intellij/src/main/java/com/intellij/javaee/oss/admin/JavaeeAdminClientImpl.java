/*
 * Wraps another JavaeeAdmin and forwards each of the eight interface methods unchanged, returning
 * its results and letting its exceptions propagate. It keeps no state beyond the wrapped admin.
 */
package com.intellij.javaee.oss.admin;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.server.JavaeeServerExtension;

import java.io.File;

/**
 * The IDE's side of a server admin that runs in the IDE's own process: each call goes to that admin.
 */
public class JavaeeAdminClientImpl implements JavaeeAdmin {
  /**
   * Must be non-null, since each method dereferences it without a check.
   */
  private final JavaeeAdmin myServer;

  public JavaeeAdminClientImpl(JavaeeAdmin server) {
    myServer = server;
  }

  public void start(String host, int port, String username, String password, JavaeeAdminStartCallback callback) throws Exception {
    // Exceptions from the wrapped start pass through unchanged, as the throws clause allows.
    myServer.start(host, port, username, password, callback);
  }

  public boolean doConnect() {
    return myServer.doConnect();
  }

  public void doDisconnect() {
    myServer.doDisconnect();
  }

  public void shutdown() {
    myServer.shutdown();
  }

  public JavaeeServerExtension getExtension() {
    return myServer.getExtension();
  }

  public void startDeploy(DeploymentModel deployment, File source, JavaeeAdminDeployCallback callback) {
    // The callback is passed on as is, so the wrapped admin reports status straight to the
    // caller's callback.
    myServer.startDeploy(deployment, source, callback);
  }

  public void startUndeploy(DeploymentModel deployment, File source, JavaeeAdminDeployCallback callback) {
    myServer.startUndeploy(deployment, source, callback);
  }

  public void startUpdateDeploymentStatus(DeploymentModel deployment, File source, JavaeeAdminDeployCallback callback) {
    myServer.startUpdateDeploymentStatus(deployment, source, callback);
  }
}
