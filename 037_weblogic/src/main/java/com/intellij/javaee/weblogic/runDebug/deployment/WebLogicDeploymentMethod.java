package com.intellij.javaee.weblogic.runDebug.deployment;

import com.intellij.javaee.deployment.DeploymentMethod;
import com.intellij.javaee.deployment.DeploymentModel;

import java.io.File;

/**
 * A way WebLogic takes a deployment, which gives the name the application has on the server.
 */
public abstract class WebLogicDeploymentMethod extends DeploymentMethod {
  public WebLogicDeploymentMethod(String name, boolean localSupported, boolean remoteSupported) {
    super(name, localSupported, remoteSupported);
  }

  public abstract String createDeploymentName(DeploymentModel deployment, File source);
}
