/*
 * Run configuration type that builds a local model with a Java command-line startup policy and a
 * remote model for the cloud server. Asking it for the executable startup policy throws.
 */
package com.intellij.javaee.cloudbees;

import com.intellij.javaee.oss.server.JavaeeConfigurationType;
import com.intellij.javaee.run.configuration.JavaCommandLineStartupPolicy;
import com.intellij.javaee.run.configuration.ServerModel;
import com.intellij.javaee.run.localRun.ExecutableObjectStartupPolicy;

import org.jetbrains.annotations.NotNull;

public class CBConfiguration extends JavaeeConfigurationType {

  public CBConfiguration() {
    super(CBIntegration.getInstance());
  }

  @NotNull
  protected ServerModel createLocalModel() {
    return new CBLocalModel();
  }

  protected boolean isJavaStartupPolicy() {
    return true;
  }

  @NotNull
  protected JavaCommandLineStartupPolicy createJavaStartupPolicy() {
    return new CBStartupPolicy();
  }

  @NotNull
  protected ExecutableObjectStartupPolicy createStartupPolicy() {
    // Throws because isJavaStartupPolicy returns true and this type offers only the Java startup
    // policy.
    throw new UnsupportedOperationException();
  }

  @NotNull
  protected ServerModel createRemoteModel() {
    return new CBServerModel();
  }
}
