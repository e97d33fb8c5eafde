package com.intellij.javaee.openshift.agent.cloud;

import com.intellij.remoteServer.agent.util.CloudAgentConfigBase;

/**
 * Account settings an OpenShift agent connects with: the login, the server's URL and the local "oc" binary.
 */
public interface OSCloudAgentConfig extends CloudAgentConfigBase {

  String getLibraServer();

  /**
   * The "oc" binary the client runs for pod logs, or null for the client's default.
   */
  String getOSBinaryLocation();
}
