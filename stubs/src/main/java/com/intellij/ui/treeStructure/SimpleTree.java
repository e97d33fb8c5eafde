// Stand-in for the host's tree of simple nodes: the selected node is the user object of the selected tree node.
package com.intellij.ui.treeStructure;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class SimpleTree extends Tree {
  public SimpleTree() {
    super(new DefaultTreeModel(new DefaultMutableTreeNode()));
  }

  public DefaultTreeModel getBuilderModel() {
    return (DefaultTreeModel)getModel();
  }

  public SimpleNode getSelectedNode() {
    TreePath path = getSelectionPath();
    Object node = path == null ? null : path.getLastPathComponent();
    Object userObject = node instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode)node).getUserObject() : null;
    return userObject instanceof SimpleNode ? (SimpleNode)userObject : null;
  }
}
