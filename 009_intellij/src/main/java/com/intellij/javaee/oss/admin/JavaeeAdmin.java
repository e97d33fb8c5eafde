/*
 * Admin contract for a server integration. Start connects with a host, port and credentials and
 * reports through a start callback. Each deploy, undeploy and status refresh hands the
 * deployment's status to a deploy callback. JavaeeAdminClientImpl forwards every call to another
 * admin.
 */
package com.intellij.javaee.oss.admin;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.server.JavaeeServerExtension;

import java.io.File;

/**
 * Connection to a server's administration: start/connect, deploy, undeploy, status, shutdown.
 */
public interface JavaeeAdmin {
  /**
   * Declared to throw Exception, so callers must handle any checked failure.
   */
  void start(String host, int port, String username, String password, JavaeeAdminStartCallback callback) throws Exception;

  boolean doConnect();

  void doDisconnect();

  void shutdown();

  JavaeeServerExtension getExtension();

  void startDeploy(DeploymentModel deployment, File source, JavaeeAdminDeployCallback callback);

  void startUndeploy(DeploymentModel deployment, File source, JavaeeAdminDeployCallback callback);

  void startUpdateDeploymentStatus(DeploymentModel deployment, File source, JavaeeAdminDeployCallback callback);
}
