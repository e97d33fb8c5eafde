package com.intellij.javaee.oss.agent;

import java.io.File;

/**
 * The agent that talks to a vendor's server API; it runs in the server's class loader or in a separate JVM.
 */
public interface VendorSpecificAgent {
  void init(String host, int port, String username, String password, ParametersMap initParameters, AgentCallback callback) throws Exception;

  void destroy();

  boolean connect();

  void disconnect();

  void startDeploy(String deploymentName, File source, ParametersMap deployParameters, AgentDeploymentCallback callback);

  void startUndeploy(String deploymentName, AgentDeploymentCallback callback);

  void updateDeploymentStatus(String deploymentName, AgentDeploymentCallback callback);

  AgentExtension getExtension();
}
