/*
 * Sets an action's presentation from the deployment context. Without a context, onMissingContext
 * passes control to the subclass's doSuppressAction. With one, the action is enabled exactly when
 * doUpdate returns true, which by default means the server is connected.
 */
package com.intellij.javaee.deployment;

import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;

import java.util.List;

/**
 * Updates an action of the app-servers view: suppressed without a server instance, enabled while it is
 * connected.
 */
public abstract class UpdateAdapter extends DeploymentActionAdapter {
  protected void onMissingContext(AnActionEvent e) {
    doSuppressAction(e);
  }

  /**
   * This method is final, so subclasses change the outcome only through doUpdate.
   * DeploymentModelsAction does so, adding a non-empty selection and isAvailable.
   */
  protected final void doProcessAction(AnActionEvent e, J2EEServerInstance serverInstance, CommonModel commonModel, Project project,
                                       List<DeploymentModel> deploymentModels) {
    e.getPresentation().setEnabled(doUpdate(e, serverInstance, commonModel, project, deploymentModels));
  }

  protected abstract void doSuppressAction(AnActionEvent e);

  protected boolean doUpdate(AnActionEvent e, J2EEServerInstance serverInstance, CommonModel commonModel, Project project,
                             List<DeploymentModel> deploymentModels) {
    return serverInstance.isConnected();
  }
}
