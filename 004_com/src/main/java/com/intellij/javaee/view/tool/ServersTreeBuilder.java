package com.intellij.javaee.view.tool;

import com.intellij.ide.util.treeView.AbstractTreeBuilder;
import com.intellij.ide.util.treeView.NodeDescriptor;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/**
 * Builds the servers tree from its structure: the servers at once, their deployments when a server is expanded.
 */
public class ServersTreeBuilder extends AbstractTreeBuilder {
  public ServersTreeBuilder(JTree tree, ServersTreeStructure structure, DefaultTreeModel treeModel) {
    super(tree, treeModel, structure, null);
  }

  protected boolean isAutoExpandNode(NodeDescriptor nodeDescriptor) {
    return nodeDescriptor == getTreeStructure().getRootElement();
  }
}
