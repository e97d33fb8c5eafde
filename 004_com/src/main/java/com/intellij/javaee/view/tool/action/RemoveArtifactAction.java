/*
 * Removes the deployment models of the selected artifacts from their server's deployment settings,
 * after a yes/no confirmation. It first starts an undeploy through a new UndeployAction on the
 * same content. The base loop then removes each model, and the tree is refreshed from the root.
 * Applicability needs only a model, not a connected server.
 */
package com.intellij.javaee.view.tool.action;

import com.intellij.icons.AllIcons;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentSettings;
import com.intellij.javaee.view.ServersBundle;
import com.intellij.javaee.view.ServersConfigManager;
import com.intellij.javaee.view.ServersToolWindowContent;
import com.intellij.javaee.view.tool.ServersTreeStructure.ArtifactNode;
import com.intellij.openapi.ui.Messages;

import org.jetbrains.annotations.NotNull;

public class RemoveArtifactAction extends ArtifactActionBase {
  public RemoveArtifactAction() {
    super(ServersBundle.message("ServersToolWindowContent.action.remove.name"),
          ServersBundle.message("ServersToolWindowContent.action.remove.description"),
          AllIcons.General.Remove);
  }

  @Override
  protected void doActionPerformed(@NotNull ServersToolWindowContent content) {
    int result = Messages.showYesNoDialog(content.getProject(),
                                          ServersBundle.message("ServersToolWindowContent.action.remove.confirmation.message"),
                                          ServersBundle.message("ServersToolWindowContent.action.remove.confirmation.title"),
                                          Messages.getWarningIcon());
    // Any answer other than Yes, including closing the dialog, leaves everything unchanged, with
    // nothing undeployed or removed.
    if (result != Messages.YES) return;
    // The undeploy step is invoked before the models are taken out of the settings below.
    new UndeployAction().doActionPerformed(content);
    super.doActionPerformed(content);
    content.getBuilder().addRootToUpdate();
  }

  @Override
  protected void performWithoutModel(ServersConfigManager manager, ArtifactNode artifact) {
    // artifacts without deployment model have nothing to remove
  }

  @Override
  protected void performWithModel(ServersConfigManager manager, ArtifactNode artifact, DeploymentModel model) {
    DeploymentSettings deploymentSettings = artifact.getServer().getCommonStrategy().getDeploymentSettings();
    // A server without deployment settings has no model removed.
    if (deploymentSettings != null) {
      deploymentSettings.removeModel(model);
    }
  }

  @Override
  protected boolean isApplicable(ArtifactNode artifact) {
    // Does not call super, so artifacts of disconnected servers can still be removed as long as
    // they have a model.
    return artifact.getDeploymentModel() != null;
  }
}
