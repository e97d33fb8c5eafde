package com.intellij.javaee.oss.server;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.run.configuration.CommonModel;

/**
 * A deployment whose web context root is the server's default (by default) or one the user gives.
 */
public abstract class JavaeeDeploymentModelWithContext implements DeploymentModel {
  private final CommonModel myCommonModel;
  private final DeploymentSource mySource;
  private boolean myDefaultContextRoot = true;
  private String myContextRoot = "";

  protected JavaeeDeploymentModelWithContext(CommonModel commonModel, DeploymentSource source) {
    myCommonModel = commonModel;
    mySource = source;
  }

  public CommonModel getCommonModel() {
    return myCommonModel;
  }

  public DeploymentSource getDeploymentSource() {
    return mySource;
  }

  public boolean isDefaultContextRoot() {
    return myDefaultContextRoot;
  }

  public void setDefaultContextRoot(boolean defaultContextRoot) {
    myDefaultContextRoot = defaultContextRoot;
  }

  public String getContextRoot() {
    return myContextRoot;
  }

  public void setContextRoot(String contextRoot) {
    myContextRoot = contextRoot;
  }
}
