package com.intellij.javaee.oss.cloud.server;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.javaee.oss.server.JavaeeConfigurationType;
import com.intellij.javaee.run.configuration.ServerModel;
import com.intellij.javaee.run.localRun.ExecutableObjectStartupPolicy;

/**
 * Run configuration type of a cloud target: only remote configurations, which work on the account through its admin.
 */
public abstract class CloudConfiguration extends JavaeeConfigurationType {
  protected CloudConfiguration(CloudIntegration integration) {
    super(integration);
  }

  /** The remote factory alone. */
  public ConfigurationFactory[] getConfigurationFactories() {
    return new ConfigurationFactory[]{super.getConfigurationFactories()[1]};
  }

  protected ServerModel createLocalModel() {
    throw new UnsupportedOperationException();
  }

  protected ExecutableObjectStartupPolicy createStartupPolicy() {
    throw new UnsupportedOperationException();
  }
}
