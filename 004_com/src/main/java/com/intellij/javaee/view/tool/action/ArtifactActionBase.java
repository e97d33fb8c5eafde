/*
 * Runs an operation on each selected artifact node of the servers tree. isEnabled turns the action
 * on only when the selection holds artifacts alone and every one passes isApplicable.
 * doActionPerformed then calls perform for each applicable artifact, and perform picks a path by
 * whether the node has a deployment model. The path without a model looks up the server's deploy
 * extension and runs doPerformWithoutModel on a pooled thread. After that call returns, it queues
 * updateDeployments on the UI thread with invokeLater. Subclasses narrow isApplicable and override
 * the hook or either perform path.
 */
package com.intellij.javaee.view.tool.action;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.agent.AgentDeployExtension;
import com.intellij.javaee.oss.server.JavaeeServerDeployExtension;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.view.ServersConfigManager;
import com.intellij.javaee.view.ServersToolWindowContent;
import com.intellij.javaee.view.tool.ServersTreeStructure.ArtifactNode;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.ApplicationManager;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public abstract class ArtifactActionBase extends ServersTreeActionBase {
  public ArtifactActionBase(String name, String description, Icon icon) {
    super(name, description, icon);
  }

  @Override
  protected void doActionPerformed(@NotNull ServersToolWindowContent content) {
    for (final ArtifactNode artifact : content.getSelectedArtifacts()) {
      // isApplicable is checked again here, so each artifact is filtered on its own rather than
      // relying on the earlier enabling check.
      if (isApplicable(artifact)) {
        perform(content.getServersConfigManager(), artifact);
      }
    }
  }

  @Override
  protected final boolean isEnabled(@NotNull ServersToolWindowContent content, AnActionEvent e) {
    // If the content reports that anything besides artifacts is selected, the action is disabled
    // before any artifact is checked.
    if (!content.isArtifactsSelectedOnly()) return false;
    for (final ArtifactNode artifact : content.getSelectedArtifacts()) {
      if (!isApplicable(artifact)) {
        return false;
      }
    }
    return true;
  }

  /**
   * By default an artifact is applicable only while its server is connected; subclasses add their
   * own conditions on top of super.isApplicable.
   */
  protected boolean isApplicable(ArtifactNode artifact) {
    return artifact.getServer().isConnected();
  }

  protected void perform(ServersConfigManager manager, ArtifactNode artifact) {
    final DeploymentModel model = artifact.getDeploymentModel();
    if (model == null) {
      performWithoutModel(manager, artifact);
    } else {
      performWithModel(manager, artifact, model);
    }
  }

  protected void performWithoutModel(final ServersConfigManager manager, final ArtifactNode artifact) {
    final CommonStrategy server = artifact.getServer().getCommonStrategy();
    final JavaeeServerDeployExtension serverExtension = manager.getServerExtension(server);
    // With no deploy extension for the server, nothing runs and no refresh is queued.
    if (serverExtension != null) {
      ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
        public void run() {
          // This call runs off the UI thread, and the refresh below is queued only after it
          // returns, so the deployment list is reloaded after the agent call.
          ArtifactActionBase.this.doPerformWithoutModel(serverExtension.getAgentExtension(), artifact.getDeploymentName());
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            public void run() {
              manager.updateDeployments(server);
            }
          });
        }
      });
    }
  }

  /**
   * Empty by default, so the path without a model only refreshes the deployments unless a subclass
   * fills this in.
   */
  protected void doPerformWithoutModel(AgentDeployExtension agentExtension, String deploymentName) {
  }

  /**
   * By default an artifact with a model is handled the same way as one without.
   */
  protected void performWithModel(ServersConfigManager manager, ArtifactNode artifact, DeploymentModel model) {
    performWithoutModel(manager, artifact);
  }
}
