package com.intellij.javaee.oss.jboss.server;

import com.intellij.javaee.oss.server.JavaeeConfigurationType;
import com.intellij.javaee.run.configuration.ServerModel;
import com.intellij.javaee.run.localRun.ExecutableObjectStartupPolicy;

/**
 * Run configuration type for JBoss, offering local and remote server models.
 */
public class JBossConfiguration extends JavaeeConfigurationType {
  public JBossConfiguration() {
    super(JBossIntegration.getInstance());
  }

  protected ServerModel createLocalModel() {
    return new JBossLocalModel();
  }

  protected ServerModel createRemoteModel() {
    return new JBossRemoteModel();
  }

  /** There is no startup policy: a local JBoss is started outside the IDE. */
  protected ExecutableObjectStartupPolicy createStartupPolicy() {
    throw new UnsupportedOperationException();
  }
}
