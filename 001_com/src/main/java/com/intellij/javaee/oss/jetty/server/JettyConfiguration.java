/*
 * Run configuration type for Jetty that registers with the Jetty integration and supplies local
 * and remote server models. isJavaStartupPolicy returns true, and JettyStartupPolicy builds the
 * Java command-line startup. Asking for the executable-object startup policy throws
 * UnsupportedOperationException.
 */
package com.intellij.javaee.oss.jetty.server;

import com.intellij.javaee.oss.server.JavaeeConfigurationType;
import com.intellij.javaee.run.configuration.JavaCommandLineStartupPolicy;
import com.intellij.javaee.run.configuration.ServerModel;
import com.intellij.javaee.run.localRun.ExecutableObjectStartupPolicy;

import org.jetbrains.annotations.NotNull;

public class JettyConfiguration extends JavaeeConfigurationType {
  public JettyConfiguration() {
    super(JettyIntegration.getInstance());
  }

  @NotNull
  protected ServerModel createLocalModel() {
    return new JettyLocalModel();
  }

  @NotNull
  protected ServerModel createRemoteModel() {
    return new JettyRemoteModel();
  }

  @NotNull
  protected ExecutableObjectStartupPolicy createStartupPolicy() {
    throw new UnsupportedOperationException();
  }

  protected boolean isJavaStartupPolicy() {
    return true;
  }

  @NotNull
  protected JavaCommandLineStartupPolicy createJavaStartupPolicy() {
    return new JettyStartupPolicy();
  }
}
