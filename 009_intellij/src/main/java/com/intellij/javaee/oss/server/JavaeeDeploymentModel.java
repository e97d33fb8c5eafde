package com.intellij.javaee.oss.server;

import com.intellij.javaee.deployment.DeploymentMethod;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.run.configuration.CommonModel;

/**
 * A deployment of a run configuration of an open-source integration: its source and the method chosen for it.
 */
public class JavaeeDeploymentModel implements DeploymentModel {
  private final CommonModel myCommonModel;
  private final DeploymentSource mySource;
  private DeploymentMethod myDeploymentMethod;

  public JavaeeDeploymentModel(CommonModel commonModel, DeploymentSource source) {
    myCommonModel = commonModel;
    mySource = source;
  }

  public CommonModel getCommonModel() {
    return myCommonModel;
  }

  public DeploymentSource getDeploymentSource() {
    return mySource;
  }

  public DeploymentMethod getDeploymentMethod() {
    return myDeploymentMethod;
  }

  public void setDeploymentMethod(DeploymentMethod deploymentMethod) {
    myDeploymentMethod = deploymentMethod;
  }

  /** Nothing of its own is kept in the configuration. */
  public void readExternal(org.jdom.Element element) throws com.intellij.openapi.util.InvalidDataException {
  }

  public void writeExternal(org.jdom.Element element) throws com.intellij.openapi.util.WriteExternalException {
  }
}
