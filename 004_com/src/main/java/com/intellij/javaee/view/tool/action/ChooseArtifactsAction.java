/*
 * Shows a dialog for choosing artifacts for the single selected server's strategy. When the user
 * confirms with OK, it asks the tree builder to refresh from the root.
 */
package com.intellij.javaee.view.tool.action;

import com.intellij.icons.AllIcons;
import com.intellij.javaee.view.ServerArtifactsDialog;
import com.intellij.javaee.view.ServersBundle;
import com.intellij.javaee.view.ServersToolWindowContent;
import com.intellij.javaee.view.tool.ServersTreeStructure.ServerNode;

import org.jetbrains.annotations.NotNull;

public class ChooseArtifactsAction extends SingleServerActionBase {
  public ChooseArtifactsAction() {
    super(ServersBundle.message("ServersToolWindowContent.action.artifacts.name"),
          ServersBundle.message("ServersToolWindowContent.action.artifacts.description"),
          AllIcons.Nodes.Artifact);
  }

  @Override
  protected void doActionPerformed(@NotNull ServersToolWindowContent content, @NotNull ServerNode server) {
    ServerArtifactsDialog dialog = new ServerArtifactsDialog(content.getProject(), server.getCommonStrategy());
    dialog.show();
    // A cancelled dialog skips the refresh, so the tree is rebuilt only after confirmed changes.
    if (dialog.isOK()) {
      content.getBuilder().addRootToUpdate();
    }
  }
}
