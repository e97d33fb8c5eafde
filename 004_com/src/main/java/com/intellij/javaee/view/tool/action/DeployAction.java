/*
 * Deploys the selected artifacts that have valid deployment models, as one batch.
 * doActionPerformed creates a DeploymentWorker for the whole invocation. The base loop then adds
 * one item per applicable artifact through performWithModel, and the worker compiles and deploys
 * everything it collected. Artifacts without a model add nothing.
 */
package com.intellij.javaee.view.tool.action;

import com.intellij.icons.AllIcons;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.javaee.view.ServersBundle;
import com.intellij.javaee.view.ServersConfigManager;
import com.intellij.javaee.view.ServersToolWindowContent;
import com.intellij.javaee.view.tool.ServersTreeStructure.ArtifactNode;
import com.intellij.javaee.view.tool.ServersTreeStructure.ServerNode;

import org.jetbrains.annotations.NotNull;

public class DeployAction extends ArtifactActionBase {
  /**
   * Set only while doActionPerformed runs. performWithModel checks it for null, so a call outside
   * an invocation adds nothing.
   */
  private DeploymentWorker myWorker;

  public DeployAction() {
    super(ServersBundle.message("ServersToolWindowContent.action.deploy.name"),
          ServersBundle.message("ServersToolWindowContent.action.deploy.description"),
          AllIcons.Nodes.Deploy);
  }

  @Override
  protected void doActionPerformed(@NotNull ServersToolWindowContent content) {
    try {
      myWorker = new DeploymentWorker(content.getProject());
      super.doActionPerformed(content);
      myWorker.compileAndDeploy();
    } finally {
      // Cleared even if collecting or deploying throws, so a later invocation never sees items
      // from an earlier one.
      myWorker = null;
    }
  }

  @Override
  protected void performWithoutModel(ServersConfigManager manager, ArtifactNode artifact) {
    // artifacts without deployment models are not deployed
  }

  @Override
  protected void performWithModel(ServersConfigManager manager, ArtifactNode artifact, DeploymentModel model) {
    ServerNode server = artifact.getServer();
    final J2EEServerInstance serverInstance = manager.getServerInstance(server.getCommonStrategy());
    // An artifact whose server has no instance is skipped without notice.
    if (serverInstance != null && myWorker != null) {
      myWorker.addDeploymentItem(serverInstance, model);
    }
  }

  @Override
  protected boolean isApplicable(ArtifactNode artifact) {
    DeploymentModel deployment = artifact.getDeploymentModel();
    // Needs a connected server plus a model that is present and valid.
    return super.isApplicable(artifact) && deployment != null && deployment.isValid();
  }
}
