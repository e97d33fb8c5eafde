package com.intellij.javaee.oss.jetty.server;

import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.oss.server.JavaeeDeploymentModel;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.openapi.util.io.FileUtil;

import java.io.File;

/**
 * A deployment of a Jetty run configuration: its method (the context file by default) and its context path, by
 * default "/" and the name of the deployed file without its extension.
 */
public class JettyDeploymentModel extends JavaeeDeploymentModel {
  private String myContextRoot;

  public JettyDeploymentModel(CommonModel commonModel, DeploymentSource source) {
    super(commonModel, source);
    setDeploymentMethod(JettyIntegration.DEFAULT_DEPLOYMENT_METHOD);
  }

  public JettyDeploymentMethod getDeploymentMethod() {
    return (JettyDeploymentMethod)super.getDeploymentMethod();
  }

  public boolean isDefaultContextRoot() {
    return myContextRoot == null;
  }

  public String getContextRoot() {
    if (myContextRoot != null) return myContextRoot;
    File file = getDeploymentSource().getFile();
    return "/" + (file != null ? FileUtil.getNameWithoutExtension(file) : getDeploymentSource().getPresentableName());
  }

  /** Null takes the default again. */
  public void setContextRoot(String contextRoot) {
    myContextRoot = contextRoot;
  }
}
