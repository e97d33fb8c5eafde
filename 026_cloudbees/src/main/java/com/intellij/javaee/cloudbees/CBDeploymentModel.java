/*
 * Tomcat-based deployment model that reports the root path as its context path, whatever the
 * deployment source.
 */
package com.intellij.javaee.cloudbees;

import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.run.configuration.CommonModel;

import org.jetbrains.idea.tomcat.TomcatDeploymentModelBase;

public class CBDeploymentModel extends TomcatDeploymentModelBase {

  protected CBDeploymentModel(final CommonModel parentConfiguration, 
                              final DeploymentSource deploymentSource) {
    super(parentConfiguration, deploymentSource);
  }
  
  public String getContextPath() {
    return "/";
  }
}
