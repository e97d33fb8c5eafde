package com.intellij.j2ee.webSphere.runDebug.configuration;

import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.javaee.oss.admin.JavaeeAdmin;
import com.intellij.javaee.oss.server.JavaeeParameters;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.run.localRun.ExecutableObject;

import java.util.Set;

/**
 * What differs between the Full profile and Liberty, local or remote: ports, log, start and stop, admin, checks.
 */
public interface WebSphereProfileHandler {
  boolean isDetectableServerPort();

  int getLocalHttpPort();

  /** The port the admin connects to. */
  int getServerPort();

  String getLogFilePath();

  ExecutableObject createStartupExecutable();

  void getShutdownParameters(JavaeeParameters params, boolean isDebugMode);

  JavaeeAdmin createServerAdmin(JavaeeServerInstance serverInstance) throws Exception;

  void checkConfiguration() throws RuntimeConfigurationException;

  /** The environment variable through which the server's start script takes the debug options. */
  String getDebugEnvVarName();

  void updateChangedFiles(Set<String> changedFiles);
}
