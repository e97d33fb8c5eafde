package com.intellij.javaee.appServerIntegrations;

import javax.swing.Icon;

/**
 * One kind of application server the IDE can run and deploy to.
 */
public abstract class AppServerIntegration {
  public abstract String getPresentableName();

  public Icon getIcon() {
    return null;
  }

  public ApplicationServerHelper getApplicationServerHelper() {
    return null;
  }

  /** Empty settings of a new server of this kind, read from storage by ApplicationServerImpl. */
  public ApplicationServerPersistentData createPersistentData() {
    return null;
  }

  /** Where deployed files are served: the integration's provider, else one that knows no URL. */
  public AppServerDeployedFileUrlProvider getDeployedFileUrlProvider() {
    AppServerDeployedFileUrlProvider provider = createDeployedFileUrlProvider();
    return provider != null ? provider : (serverInstance, deploymentModel, relativePath) -> null;
  }

  protected AppServerDeployedFileUrlProvider createDeployedFileUrlProvider() {
    return null;
  }
}
