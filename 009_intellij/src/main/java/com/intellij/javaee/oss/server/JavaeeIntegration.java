package com.intellij.javaee.oss.server;

import com.intellij.javaee.appServerIntegrations.AppServerIntegration;
import com.intellij.javaee.appServerIntegrations.ApplicationServerHelper;
import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentData;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentProvider;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.oss.descriptor.JavaeeDescriptorsManager;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.localRun.ExecutableObject;

import java.io.File;
import java.util.List;

import javax.swing.Icon;

/**
 * Base of the open-source server integrations.
 */
public abstract class JavaeeIntegration extends AppServerIntegration {
  private JavaeeDescriptorsManager myDescriptorsManager;
  private JavaeeServerHelper myServerHelper;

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

  /** The integration's server helper, made when first asked for; none where the integration makes none. */
  public synchronized ApplicationServerHelper getApplicationServerHelper() {
    if (myServerHelper == null) myServerHelper = createServerHelper();
    return myServerHelper;
  }

  protected JavaeeServerHelper createServerHelper() {
    return null;
  }

  public ApplicationServerPersistentData createPersistentData() {
    ApplicationServerHelper helper = getApplicationServerHelper();
    return helper == null ? null : helper.createPersistentDataEmptyInstance();
  }

  /** Where the server's libraries are: the folders of addLibraryLocations(home). */
  protected void addLibraryLocations(JavaeePersistentData data, List<File> locations) {
    addLibraryLocations(data.HOME, locations);
  }

  protected void addLibraryLocations(String home, List<File> locations) {
  }

  public DeploymentProvider getDeploymentProvider(boolean local) {
    return new JavaeeDeploymentProvider();
  }

  /** The editor of a deployment's settings of the integration's own, or null where it has none. */
  public com.intellij.openapi.options.SettingsEditor<DeploymentModel> createAdditionalDeploymentSettingsEditor(CommonModel commonModel,
                                                                                                            DeploymentSource source) {
    return null;
  }

  public DeploymentModel createNewDeploymentModel(final CommonModel commonModel, final DeploymentSource source) {
    return new JavaeeDeploymentModel(commonModel, source);
  }
}
