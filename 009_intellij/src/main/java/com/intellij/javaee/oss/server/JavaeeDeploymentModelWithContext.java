package com.intellij.javaee.oss.server;

import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.run.configuration.CommonModel;

/**
 * A deployment whose web context root is the server's default (by default) or one the user gives.
 */
public abstract class JavaeeDeploymentModelWithContext extends JavaeeDeploymentModel {
  private boolean myDefaultContextRoot = true;
  private String myContextRoot = "";

  protected JavaeeDeploymentModelWithContext(CommonModel commonModel, DeploymentSource source) {
    super(commonModel, source);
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
