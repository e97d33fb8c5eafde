/*
 * Fills in the hooks CloudConfigTask uses for the services dialog. Reading puts the agent's
 * account services into a fresh model, and writing hands the edited services to the agent and then
 * reads them back. The kinds of service come from the agent and are stored on the server model.
 * The account's services are stored there too after editing.
 */
package com.intellij.javaee.cloudfoundry.application.service;

import com.intellij.javaee.cloudfoundry.CFServerModel;
import com.intellij.javaee.cloudfoundry.agent.CFAgentExtension;
import com.intellij.javaee.cloudfoundry.agent.service.CFServicesDomain;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.cloud.server.config.CloudConfigTask;
import com.intellij.javaee.run.configuration.ServerModel;

import java.util.List;

/**
 * Edits the account's services in a dialog: the services the dialog adds are created, those it removes deleted; the
 * server model keeps the kinds of service and the account's services that result.
 */
public class AppServicesTask extends CloudConfigTask<CFAppServicesModel, CFServicesDomain, AppServicesEditor, CFAgentExtension> {
  /**
   * Passed to each editor this task creates, and decides whether the Bound column is shown.
   */
  private final boolean myBindable;

  public AppServicesTask(boolean bindable) {
    super("Services");
    myBindable = bindable;
  }

  protected CFAppServicesModel getConfig(CFAgentExtension agentExtension, List<DeploymentModel> deploymentModels) {
    // Only the domain is filled. The app services stay null, so every row starts unbound in this
    // dialog.
    CFAppServicesModel result = new CFAppServicesModel();
    result.setAppServicesDomain(agentExtension.getAppServicesDomain());
    return result;
  }

  protected void setConfig(CFAgentExtension agentExtension, List<DeploymentModel> deploymentModels, CFAppServicesModel config) {
    agentExtension.setAppServicesDomain(config.getAppServicesDomain());
    // Reading back after the set replaces the edited list in the model with the agent's own list,
    // and saveConfig then stores that list.
    config.setAppServicesDomain(agentExtension.getAppServicesDomain());
  }

  /**
   * Assumes the server model is a CFServerModel.
   */
  protected void saveConfigDomain(ServerModel serverModel, CFServicesDomain domain) {
    ((CFServerModel)serverModel).setServicesDomain(domain);
  }

  protected void saveConfig(ServerModel serverModel, List<DeploymentModel> deploymentModels, CFAppServicesModel config) {
    ((CFServerModel)serverModel).setAppServicesDomain(config.getAppServicesDomain());
  }

  protected CFAppServicesModel createConfig() {
    return new CFAppServicesModel();
  }

  /**
   * The kinds come from getServicesDomain, which is separate from getAppServicesDomain, the
   * account's services.
   */
  protected CFServicesDomain getConfigDomain(CFAgentExtension agentExtension) {
    return agentExtension.getServicesDomain();
  }

  protected AppServicesEditor createEditor() {
    return new AppServicesEditor(myBindable);
  }
}
