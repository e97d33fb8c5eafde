package com.intellij.javaee.oss.jetty.server;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.openapi.util.io.FileUtil;

import java.io.File;

/**
 * A deployment of a Jetty run configuration: its method (the context file by default) and its context path, by
 * default "/" and the name of the deployed file without its extension.
 */
public class JettyDeploymentModel implements DeploymentModel {
  private final CommonModel myCommonModel;
  private final DeploymentSource mySource;
  private JettyDeploymentMethod myDeploymentMethod = JettyIntegration.DEFAULT_DEPLOYMENT_METHOD;
  private String myContextRoot;

  public JettyDeploymentModel(CommonModel commonModel, DeploymentSource source) {
    myCommonModel = commonModel;
    mySource = source;
  }

  public CommonModel getCommonModel() {
    return myCommonModel;
  }

  public DeploymentSource getDeploymentSource() {
    return mySource;
  }

  public JettyDeploymentMethod getDeploymentMethod() {
    return myDeploymentMethod;
  }

  public void setDeploymentMethod(JettyDeploymentMethod deploymentMethod) {
    myDeploymentMethod = deploymentMethod;
  }

  public boolean isDefaultContextRoot() {
    return myContextRoot == null;
  }

  public String getContextRoot() {
    if (myContextRoot != null) return myContextRoot;
    File file = mySource.getFile();
    return "/" + (file != null ? FileUtil.getNameWithoutExtension(file) : mySource.getPresentableName());
  }

  /** Null takes the default again. */
  public void setContextRoot(String contextRoot) {
    myContextRoot = contextRoot;
  }
}
