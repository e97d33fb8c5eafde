package com.intellij.javaee.oss.server;

import com.intellij.javaee.appServerIntegrations.AppServerIntegration;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentProvider;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.oss.descriptor.JavaeeDescriptorsManager;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.localRun.ExecutableObject;

import javax.swing.Icon;

/**
 * Base of the open-source server integrations.
 */
public abstract class JavaeeIntegration extends AppServerIntegration {
  private JavaeeDescriptorsManager myDescriptorsManager;

  public abstract String getName();

  public String getPresentableName() {
    return getName();
  }

  public Icon getBigIcon() {
    return getIcon();
  }

  public boolean pingSupported() {
    return true;
  }

  public boolean isStartupScriptTerminating(ExecutableObject startupScript) {
    return false;
  }

  /** The server descriptors of the integration, collected when first asked for. */
  public synchronized JavaeeDescriptorsManager getDescriptorsManager() {
    if (myDescriptorsManager == null) {
      myDescriptorsManager = new JavaeeDescriptorsManager();
      collectDescriptors(myDescriptorsManager);
    }
    return myDescriptorsManager;
  }

  protected void collectDescriptors(JavaeeDescriptorsManager descriptorsManager) {
  }

  /** The version of the server installed in the folder; null where the integration reads none. */
  protected String getServerVersion(String home) throws Exception {
    return null;
  }

  public DeploymentProvider getDeploymentProvider(boolean local) {
    return new JavaeeDeploymentProvider();
  }

  public DeploymentModel createNewDeploymentModel(final CommonModel commonModel, final DeploymentSource source) {
    return new DeploymentModel() {
      public CommonModel getCommonModel() {
        return commonModel;
      }

      public DeploymentSource getDeploymentSource() {
        return source;
      }
    };
  }
}
