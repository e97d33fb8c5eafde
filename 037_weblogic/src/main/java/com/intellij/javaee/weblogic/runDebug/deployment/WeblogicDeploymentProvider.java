/*
 * Defines two WebLogic deployment methods that differ in how they name a deployment. The provider
 * reports that deployments must be undeployed on disconnect and that their order matters.
 */
package com.intellij.javaee.weblogic.runDebug.deployment;

import com.intellij.javaee.deployment.DeploymentMethod;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.server.JavaeeDeploymentProvider;
import com.intellij.javaee.weblogic.WeblogicBundle;
import com.intellij.openapi.util.io.FileUtil;

import java.io.File;

public class WeblogicDeploymentProvider extends JavaeeDeploymentProvider {
  /**
   * Names the deployment after the source's presentable name, made safe as a file name.
   */
  public static final WebLogicDeploymentMethod DEPLOYER = new WebLogicDeploymentMethod(WeblogicBundle.message("deployment.method.name.weblogic.deployer"), true, true) {
    @Override
    public String createDeploymentName(DeploymentModel deployment, File source) {
      return FileUtil.sanitizeFileName(deployment.getDeploymentSource().getPresentableName());
    }
  };

  public static final WebLogicDeploymentMethod AUTODEPLOY = new WebLogicDeploymentMethod(WeblogicBundle.message("deployment.method.name.auto.deploy"), true, false) {
    @Override
    public String createDeploymentName(DeploymentModel deployment, File source) {
      StringBuilder result = new StringBuilder();
      // For example, archive "app.war" gives "_appsdir_app_war", and directory "app" gives
      // "_appsdir_app_dir".
      result.append("_appsdir_").append(source.getName());
      if (!deployment.getDeploymentSource().isArchive()) {
        result.append("_dir");
      }
      else {
        // The prefix has no dot, so only the last dot of the file name is replaced; a name without
        // a dot stays unchanged.
        int index = result.lastIndexOf(".");
        if (index >= 0) {
          result.setCharAt(index, '_');
        }
      }
      return result.toString();
    }
  };

  /**
   * Every call to getAvailableMethods returns this same array, so changing it affects all callers.
   */
  private static final DeploymentMethod[] ourDeploymentMethods = new DeploymentMethod[]{DEPLOYER, AUTODEPLOY};

  public WeblogicDeploymentProvider(boolean supportArchivesOnly) {
    super(supportArchivesOnly);
  }

  public String getHelpId() {
    return "webLogic.deployment";
  }

  public boolean isNeedUndeployOnDisconnect() {
    return true;
  }

  public DeploymentMethod[] getAvailableMethods() {
    return ourDeploymentMethods;
  }

  public boolean isDeployOrderMatter() {
    return true;
  }
}
