/*
 * Defines what each server version supplies: JMX object names for web apps, config DTD
 * identifiers, the start class and ini-file presence. It also queries deployment and server state
 * over a JMX connection, writes the startup contexts config file and names the HTTP port config
 * path.
 */
package com.intellij.javaee.oss.jetty.version;

import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.jetty.server.JettyDeploymentModel;
import com.intellij.openapi.project.Project;

import java.io.File;
import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

public interface JettyVersionHandler {
  String getWebAppClassName();

  String[] getWebAppObjectNames(JettyDeploymentModel deployment, File webApp);
  String getConfigDocTypePublicId();
  String getConfigDocTypeSystemId();
  String getStartClassName();
  boolean hasIniFile();

  DeploymentStatus getDeploymentStatus(MBeanServerConnection connection, ObjectName objectName) throws IOException, JMException;
  boolean isStarted(MBeanServerConnection connection) throws IOException, JMException;

  /**
   * configDir receives the written file, while deployDir is the directory the file tells the
   * server to watch; the returned File is passed to the server as a program argument.
   */
  File writeStartupConfigFile(final Project project, final File configDir, final File deployDir) throws IOException;
  String getHttpPortConfigFilePath();
}
