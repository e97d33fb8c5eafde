package com.intellij.javaee.oss.server;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.javaee.run.configuration.JavaCommandLineStartupPolicy;
import com.intellij.javaee.run.configuration.ServerModel;
import com.intellij.javaee.run.localRun.ExecutableObjectStartupPolicy;
import com.intellij.openapi.project.Project;

import javax.swing.Icon;

/**
 * Run configuration type of an application server integration: a local factory, whose configurations start the
 * server here, and a remote one, whose configurations connect to a running server; each configuration gets a new server
 * model of its kind.
 */
public abstract class JavaeeConfigurationType implements ConfigurationType {
  private final JavaeeIntegration myIntegration;
  private final ConfigurationFactory[] myFactories = {new Factory(true), new Factory(false)};

  protected JavaeeConfigurationType(JavaeeIntegration integration) {
    myIntegration = integration;
  }

  public JavaeeIntegration getIntegration() {
    return myIntegration;
  }

  public String getId() {
    return myIntegration.getName();
  }

  public String getDisplayName() {
    return myIntegration.getPresentableName();
  }

  public Icon getIcon() {
    return myIntegration.getIcon();
  }

  /** The local factory, then the remote one. */
  public ConfigurationFactory[] getConfigurationFactories() {
    return myFactories;
  }

  protected abstract ServerModel createLocalModel();

  protected abstract ServerModel createRemoteModel();

  protected abstract ExecutableObjectStartupPolicy createStartupPolicy();

  /** Whether a local server starts from the Java command line of createJavaStartupPolicy. */
  protected boolean isJavaStartupPolicy() {
    return false;
  }

  protected JavaCommandLineStartupPolicy createJavaStartupPolicy() {
    return null;
  }

  private class Factory extends ConfigurationFactory {
    private final boolean myLocal;

    Factory(boolean local) {
      super(JavaeeConfigurationType.this);
      myLocal = local;
    }

    public RunConfiguration createTemplateConfiguration(Project project) {
      return new JavaeeRunConfiguration(project, this, myIntegration, myLocal, myLocal ? createLocalModel() : createRemoteModel(),
                                        myLocal && isJavaStartupPolicy() ? createJavaStartupPolicy() : null);
    }

    public String toString() {
      return myLocal ? "Local" : "Remote";
    }
  }
}
