package com.intellij.javaee.openshift.agent.cloud;

import com.intellij.remoteServer.agent.util.CloudAgentErrorHandler;
import com.intellij.remoteServer.agent.util.CloudAgentLogger;
import com.intellij.remoteServer.agent.util.CloudRemoteApplication;

/**
 * The OpenShift 2 agent for the tests, by the name the OpenShift 2 runtime loads (the project holds none): a domain of two
 * standalone and two embeddable cartridges and two gear sizes, with the applications "shop" and "blog"; any password but
 * "secret" is refused.
 */
public class OSCloudAgentImpl implements OSCloudAgent {

  @Override
  public void connect(OSCloudAgentConfig config, CloudAgentErrorHandler errorHandler, CloudAgentLogger logger) {
    if (!"secret".equals(config.getPassword())) errorHandler.onError("Invalid credentials for " + config.getEmail());
  }

  @Override
  public CloudRemoteApplication[] getApplications() {
    return new CloudRemoteApplication[]{() -> "shop", () -> "blog"};
  }

  @Override
  public OSDomainConfiguration getConfigurationDomain() {
    return new OSDomainConfiguration(new String[]{"jbossews-2.0", "php-5.4"}, new String[]{"mysql-5.5", "cron-1.4"},
                                     new String[]{"small", "medium"});
  }
}
