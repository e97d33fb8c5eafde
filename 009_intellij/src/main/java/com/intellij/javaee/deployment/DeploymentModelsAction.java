package com.intellij.javaee.deployment;

import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;

import java.util.List;

/**
 * An action of a server run's deployment toolbar on each deployment of its data context: enabled while the server is
 * connected, deployments are chosen and the server can take the action.
 */
abstract class DeploymentModelsAction extends AnAction {
  DeploymentModelsAction(String text, String description) {
    super(text, description, null);
  }

  public void update(AnActionEvent e) {
    new UpdateAdapter() {
      protected void doSuppressAction(AnActionEvent e) {
        e.getPresentation().setEnabled(false);
      }

      protected boolean doUpdate(AnActionEvent e, J2EEServerInstance serverInstance, CommonModel commonModel, Project project,
                                 List<DeploymentModel> deploymentModels) {
        return super.doUpdate(e, serverInstance, commonModel, project, deploymentModels) && !deploymentModels.isEmpty() &&
               isAvailable(serverInstance, commonModel);
      }
    }.processAction(e);
  }

  public void actionPerformed(AnActionEvent e) {
    new DeploymentActionAdapter() {
      protected void doProcessAction(AnActionEvent e, J2EEServerInstance serverInstance, CommonModel commonModel, Project project,
                                     List<DeploymentModel> deploymentModels) {
        for (DeploymentModel deployment : deploymentModels) perform(serverInstance, project, deployment);
      }
    }.processAction(e);
  }

  /** By default the server instances of the open-source integrations, which deploy, undeploy and report statuses themselves. */
  protected boolean isAvailable(J2EEServerInstance serverInstance, CommonModel commonModel) {
    return serverInstance instanceof JavaeeServerInstance;
  }

  protected abstract void perform(J2EEServerInstance serverInstance, Project project, DeploymentModel deployment);
}
