/*
 * Registers Cloud Foundry as a cloud application-server integration. It supplies the display name
 * and icons, and builds application URLs from the server's persistent settings. It also creates
 * the deployment models, the deployment settings editor, the deployment provider and the server
 * helper.
 */
package com.intellij.javaee.cloudfoundry;

import com.intellij.icons.AllIcons;
import com.intellij.javaee.appServerIntegrations.ApplicationServerHelper;
import com.intellij.javaee.appServerIntegrations.ApplicationServerUrlMapping;
import com.intellij.javaee.cloudfoundry.agent.CFInstance;
import com.intellij.javaee.cloudfoundry.agent.CFInstanceData;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentProvider;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.openapi.ex.AppServerIntegrationsManager;
import com.intellij.javaee.oss.cloud.server.CloudIntegration;
import com.intellij.javaee.oss.cloud.server.CloudUrlMappingBase;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.openapi.options.SettingsEditor;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CFIntegration extends CloudIntegration {
  private CFServerHelper myServerHelper;

  public static CFIntegration getInstance() {
    // Returns the instance kept by the integrations manager and never constructs one.
    return AppServerIntegrationsManager.getInstance().getIntegration(CFIntegration.class);
  }

  @NotNull
  public String getName() {
    return CFBundle.getText("CFIntegration.name");
  }

  @NotNull
  public Icon getIcon() {
    return AllIcons.General.Balloon;
  }

  @NotNull
  public Icon getBigIcon() {
    return AllIcons.General.Balloon;
  }

  @Override
  protected ApplicationServerUrlMapping createDeployedFileUrlProvider() {
    return new CloudUrlMappingBase(this) {
      @Override
      @SuppressWarnings({"ConstantConditions"})
      protected String doCreateUrl(@NotNull final CommonModel serverConfig, @Nullable final String context) {
        CFServerModel serverModel = (CFServerModel)serverConfig.getServerModel();
        final CFPersistentData persistentData = serverModel.getPersistentData();

        final CFInstance cloudInstance = persistentData == null ? CFInstance.GLOBAL : persistentData.getCloudInstance();

        CFInstanceData instanceData = new CFInstanceData() {
          public String getCustomDomainPrefix() {
            return persistentData == null ? "" : persistentData.CUSTOM_DOMAIN_PREFIX;
          }
        };
        // PORT is a primitive int boxed here, so the port is null only when there is no persistent
        // data at all.
        Integer port = persistentData == null ? null : persistentData.PORT;
        return cloudInstance.getAppUrl(port, context, instanceData);
      }
    };
  }

  public DeploymentModel createNewDeploymentModel(final CommonModel commonModel, final DeploymentSource source) {
    return new CFDeploymentModel(commonModel, source);
  }

  @Override
  public SettingsEditor<DeploymentModel> createAdditionalDeploymentSettingsEditor(final CommonModel commonModel,
                                                                                  final DeploymentSource source) {
    return new CFDeploymentSettingsEditor(commonModel, source);
  }


  /**
   * The same provider type is returned for local and remote use; the flag is ignored and a new
   * provider is created on each call.
   */
  public DeploymentProvider getDeploymentProvider(final boolean local) {
    return new CFDeploymentProvider();
  }

  @NotNull
  public ApplicationServerHelper getApplicationServerHelper() {
    // Created on first request and reused afterwards.
    if (myServerHelper == null) {
      myServerHelper = new CFServerHelper();
    }
    return myServerHelper;
  }
}
