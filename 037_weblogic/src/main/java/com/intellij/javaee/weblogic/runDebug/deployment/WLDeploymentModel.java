/*
 * WebLogic deployment model that adds a CMP datasource check flag, on by default, and never
 * returns a null deployment method, falling back to the WebLogic deployer when the base model
 * holds none.
 */
package com.intellij.javaee.weblogic.runDebug.deployment;

import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.oss.server.JavaeeDeploymentModel;
import com.intellij.javaee.run.configuration.CommonModel;

import org.jetbrains.annotations.NotNull;

public class WLDeploymentModel extends JavaeeDeploymentModel {
  public boolean CHECK_EJB_CMP_DATASOURCES = true;

  public WLDeploymentModel(CommonModel commonModel, DeploymentSource deploymentSource) {
    super(commonModel, deploymentSource);
  }

  @NotNull
  @Override
  public WebLogicDeploymentMethod getDeploymentMethod() {
    final WebLogicDeploymentMethod method = (WebLogicDeploymentMethod)super.getDeploymentMethod();
    // A stored method that is not a WebLogicDeploymentMethod makes the cast above throw
    // ClassCastException.
    return method != null ? method : WeblogicDeploymentProvider.DEPLOYER;
  }
}
