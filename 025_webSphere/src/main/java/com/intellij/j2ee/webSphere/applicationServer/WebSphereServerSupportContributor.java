/*
 * Contributes server support to WebSphere local run configurations, with the base class given
 * WebSphereLocalModel as the model type.
 */
package com.intellij.j2ee.webSphere.applicationServer;

import com.intellij.j2ee.webSphere.runDebug.configuration.WebSphereLocalModel;
import com.intellij.javaee.oss.server.ServerSupportContributorBase;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.supportProvider.JavaeeFrameworkSupportContributionModel;

public class WebSphereServerSupportContributor extends ServerSupportContributorBase<WebSphereLocalModel> {
  public WebSphereServerSupportContributor() {
    super(WebSphereLocalModel.class);
  }

  /**
   * Left empty, so adding framework support makes no WebSphere-specific changes to the local model
   * or the common model.
   */
  protected void doSetupServerRunConfiguration(final WebSphereLocalModel model, final CommonModel commonModel,
                                               final JavaeeFrameworkSupportContributionModel supportModel) {
  }
}
