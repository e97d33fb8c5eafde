/*
 * Registers the cloud server integration with the IDE. It supplies the name, icons, deployment
 * models, a deployment provider, a lazily created server helper and the URL mapping for deployed
 * applications. Deployment names have underscores turned into hyphens, and debugging is allowed
 * only for local runs.
 */
package com.intellij.javaee.cloudbees;

import com.intellij.icons.AllIcons;
import com.intellij.javaee.appServerIntegrations.ApplicationServerHelper;
import com.intellij.javaee.appServerIntegrations.ApplicationServerUrlMapping;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentProvider;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.openapi.ex.AppServerIntegrationsManager;
import com.intellij.javaee.oss.cloud.server.CloudIntegration;
import com.intellij.javaee.oss.cloud.server.CloudUrlMappingBase;
import com.intellij.javaee.run.configuration.CommonModel;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CBIntegration extends CloudIntegration {
  private CBServerHelper myServerHelper;

  public static CBIntegration getInstance() {
    return AppServerIntegrationsManager.getInstance().getIntegration(CBIntegration.class);
  }

  @NotNull
  public String getName() {
    return CBBundle.getText("CBIntegration.name");
  }

  @NotNull
  public Icon getIcon() {
    return AllIcons.General.Balloon;
  }

  @NotNull
  public Icon getBigIcon() {
    return AllIcons.General.Balloon;
  }

  protected ApplicationServerUrlMapping createDeployedFileUrlProvider() {
    return new CloudUrlMappingBase(this) {
      protected String doCreateUrl(@NotNull final CommonModel serverConfig, @Nullable final String context) {
        // Local runs use the base URL built from the server config, with no context or path.
        if (serverConfig.isLocal()) return createUrl(serverConfig, null, null);
        CBServerModel serverModel = (CBServerModel)serverConfig.getServerModel();
        CBPersistentData persistentData = serverModel.getPersistentData();
        // The remote URL is assembled from the scheme, then the optional context plus a dot, then
        // the domain prefix, then a fixed host suffix. For example, context shop and prefix acme
        // yield the host shop.acme followed by that suffix.
        StringBuilder result = new StringBuilder();
        result.append("http://");

        if (context != null) {
          result.append(context).append(".");
        }
        if (persistentData != null) {
          result.append(persistentData.DOMAIN_PREFIX);
        }
        result.append(".cloudbees.net");
        return result.toString();
      }
    };
  }

  public String createDeploymentName(DeploymentModel deploymentModel) {
    // Underscores in the base name become hyphens; for example, my_app becomes my-app.
    return super.createDeploymentName(deploymentModel).replace('_', '-');
  }

  public boolean isDebugAllowed(boolean local) {
    return local;
  }

  public DeploymentModel createNewDeploymentModel(final CommonModel commonModel, final DeploymentSource deploymentSource) {
    return new CBDeploymentModel(commonModel, deploymentSource);
  }

  @NotNull
  public ApplicationServerHelper getApplicationServerHelper() {
    // Created on the first request and reused by later calls.
    if (myServerHelper == null) {
      myServerHelper = new CBServerHelper();
    }
    return myServerHelper;
  }

  public DeploymentProvider getDeploymentProvider(final boolean local) {
    // A new provider is returned on each call, whether the flag says local or remote.
    return new CBDeploymentProvider();
  }
}
