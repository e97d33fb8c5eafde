/*
 * Turns a drop of artifacts on a server's node in the servers tree into deployments of that node's
 * run configuration. The drop location is mapped to a tree row, and then to that row's user
 * object. Only a ServerNode whose strategy has deployment settings, with data in ARTIFACTS_FLAVOR,
 * is accepted as a copy; any other drop is rejected. The builder is then asked to refresh the
 * root, so the new deployment rows can appear.
 */
package com.intellij.javaee.view.tool;

import com.intellij.javaee.deployment.DeploymentSettings;
import com.intellij.openapi.project.Project;
import com.intellij.packaging.artifacts.Artifact;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Artifacts dropped on a server's node become deployments of its run configuration.
 */
public class ServersDropTargetAdapter extends DropTargetAdapter {
  /** Artifacts as they are dragged in this JVM. */
  public static final DataFlavor ARTIFACTS_FLAVOR = new DataFlavor(Artifact[].class, "Artifacts");
  private final JTree myTree;
  private final ServersTreeBuilder myBuilder;

  public ServersDropTargetAdapter(JTree tree, ServersTreeBuilder builder, Project project) {
    myTree = tree;
    myBuilder = builder;
  }

  public void drop(DropTargetDropEvent event) {
    // A drop outside any row gives a null path, and the chain below then ends with null settings.
    TreePath path = myTree.getPathForLocation(event.getLocation().x, event.getLocation().y);
    Object element = path == null ? null : ((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
    DeploymentSettings settings = element instanceof ServersTreeStructure.ServerNode
                                  ? ((ServersTreeStructure.ServerNode)element).getCommonStrategy().getDeploymentSettings() : null;
    if (settings == null || !event.isDataFlavorSupported(ARTIFACTS_FLAVOR)) {
      event.rejectDrop();
      return;
    }
    event.acceptDrop(DnDConstants.ACTION_COPY);
    try {
      // Each dropped artifact is passed to getOrCreateModel on the server's deployment settings.
      // If the transfer throws partway, the models made before the failure stay in the settings.
      for (Artifact artifact : (Artifact[])event.getTransferable().getTransferData(ARTIFACTS_FLAVOR)) settings.getOrCreateModel(artifact);
      event.dropComplete(true);
    }
    catch (Exception e) {
      event.dropComplete(false);
    }
    // Runs after a failed transfer as well as a good one, because some models may already have
    // been added. A rejected drop returns earlier and never reaches this line.
    myBuilder.addRootToUpdate();
  }
}
