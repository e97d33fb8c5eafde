package com.intellij.javaee.openshift.agent.cloud;

import com.intellij.remoteServer.agent.util.CloudAgent;
import com.intellij.remoteServer.agent.util.CloudAgentErrorHandler;
import com.intellij.remoteServer.agent.util.CloudAgentLogger;

/**
 * Agent of an OpenShift 2 account: its applications and what its domain offers new ones.
 */
public interface OSCloudAgent extends CloudAgent {

  void connect(OSCloudAgentConfig config, CloudAgentErrorHandler errorHandler, CloudAgentLogger logger);

  OSDomainConfiguration getConfigurationDomain();
}
