package com.intellij.javaee.run.configuration;

import com.intellij.execution.configurations.RuntimeConfigurationException;

/**
 * The server-specific part of an app-server run configuration.
 */
public interface ServerModel {
  CommonModel getCommonModel();

  void setCommonModel(CommonModel commonModel);

  default void checkConfiguration() throws RuntimeConfigurationException {
  }
}
