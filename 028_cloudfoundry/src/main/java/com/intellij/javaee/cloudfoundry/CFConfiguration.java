/*
 * Cloud Foundry server configuration bound to the CFIntegration instance; every call for a remote
 * model returns a new CFServerModel.
 */
package com.intellij.javaee.cloudfoundry;

import com.intellij.javaee.oss.cloud.server.CloudConfiguration;
import com.intellij.javaee.run.configuration.ServerModel;

import org.jetbrains.annotations.NotNull;

public class CFConfiguration extends CloudConfiguration {
  public CFConfiguration() {
    super(CFIntegration.getInstance());
  }

  @NotNull
  protected ServerModel createRemoteModel() {
    return new CFServerModel();
  }
}
