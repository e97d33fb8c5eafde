package com.intellij.javaee.deployment;

import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.configuration.ServerModel;

public interface DeploymentModel {
  CommonModel getCommonModel();

  DeploymentSource getDeploymentSource();

  default ServerModel getServerModel() {
    return getCommonModel().getServerModel();
  }
}
