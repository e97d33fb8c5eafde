package com.intellij.javaee.oss.glassfish.server;

import com.intellij.javaee.oss.server.JavaeeConfigurationType;
import com.intellij.javaee.run.configuration.ServerModel;
import com.intellij.javaee.run.localRun.ExecutableObjectStartupPolicy;

/**
 * Run configuration type for GlassFish: local runs of a domain, started and stopped by the server's asadmin, and remote
 * servers reached through their admin port.
 */
public class GlassfishConfiguration extends JavaeeConfigurationType {
  public GlassfishConfiguration() {
    super(GlassfishIntegration.getInstance());
  }

  protected ServerModel createLocalModel() {
    return new GlassfishLocalModel();
  }

  protected ServerModel createRemoteModel() {
    return new GlassfishRemoteModel();
  }

  protected ExecutableObjectStartupPolicy createStartupPolicy() {
    return new GlassfishStartupPolicy();
  }
}
