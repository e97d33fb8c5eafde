package com.intellij.javaee.run.configuration;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.javaee.deployment.DeploymentProvider;
import com.intellij.javaee.run.execution.update.UpdatingPolicy;
import com.intellij.javaee.serverInstances.J2EEServerInstance;

/**
 * An app-server run configuration as the run states use it: its settings, deployment provider, update policy and
 * the server instance it runs.
 */
public abstract class CommonStrategy implements CommonModel {
  private final SettingsBean mySettingsBean = new SettingsBean();

  public SettingsBean getSettingsBean() {
    return mySettingsBean;
  }

  public String getRemoteHost() {
    return getHost();
  }

  public int getRemotePort() {
    return getPort();
  }

  public DeploymentProvider getDeploymentProvider() {
    return null;
  }

  public abstract UpdatingPolicy selectUpdatingPolicy(Executor executor);

  public abstract J2EEServerInstance createServerInstance() throws ExecutionException;

  /** Stored settings of the run configuration. */
  public static class SettingsBean {
    public String HOST = "localhost";
    public String COMMON_VM_ARGUMENTS = "";
  }
}
