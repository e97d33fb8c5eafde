/*
 * Defines the WebLogic instance run configuration type by passing the WebLogic integration
 * singleton to the shared Java EE configuration base, and supplying factories for server models
 * and the startup policy.
 */
package com.intellij.javaee.weblogic.runDebug.configuration;

import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.javaee.oss.server.JavaeeConfigurationType;
import com.intellij.javaee.run.configuration.ServerModel;
import com.intellij.javaee.run.localRun.ExecutableObjectStartupPolicy;
import com.intellij.javaee.weblogic.appServerIntegration.WeblogicIntegration;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class WeblogicInstanceRunConfigurationType extends JavaeeConfigurationType {
  @NonNls private static final String ID = "WebLogic Instance";

  public WeblogicInstanceRunConfigurationType() {
    super(WeblogicIntegration.getInstance());
  }

  /**
   * Local and remote factories both return WeblogicModel, and each call builds a new instance.
   */
  @NotNull
  protected ServerModel createLocalModel() {
    return new WeblogicModel();
  }

  @NotNull
  protected ServerModel createRemoteModel() {
    return new WeblogicModel();
  }

  @NotNull
  protected ExecutableObjectStartupPolicy createStartupPolicy() {
    return new WeblogicStartupPolicy();
  }

  /**
   * Finds the registered instance through the platform lookup instead of constructing a new one.
   */
  public static WeblogicInstanceRunConfigurationType getInstance() {
    return ConfigurationTypeUtil.findConfigurationType(WeblogicInstanceRunConfigurationType.class);
  }

  @NotNull
  public String getId() {
    return ID;
  }
}
