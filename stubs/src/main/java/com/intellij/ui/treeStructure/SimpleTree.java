// Stand-in for the host's tree of simple nodes: a Swing tree whose selected node is the selected path's node (or its user object).
package com.intellij.ui.treeStructure;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class SimpleTree extends Tree {
  public SimpleTree() {
    super(new javax.swing.tree.DefaultTreeModel(new DefaultMutableTreeNode()));
  }

  public javax.swing.tree.DefaultTreeModel getBuilderModel() {
    return (javax.swing.tree.DefaultTreeModel)getModel();
  }

  public SimpleTree(TreeModel model) {
    super(model);
  }

  public SimpleNode getSelectedNode() {
    TreePath path = getSelectionPath();
    Object node = path == null ? null : path.getLastPathComponent();
    if (node instanceof DefaultMutableTreeNode) node = ((DefaultMutableTreeNode)node).getUserObject();
    return node instanceof SimpleNode ? (SimpleNode)node : null;
  }

  /** Selects the node through the tree's builder (building its parents as needed). */
  public void setSelectedNode(com.intellij.ide.util.treeView.AbstractTreeBuilder builder, SimpleNode node, boolean scrollToVisible) {
    builder.select(node);
    if (scrollToVisible && getSelectionPath() != null) scrollPathToVisible(getSelectionPath());
  }

  /** The simple node a path of the tree shows. */
  public SimpleNode getNodeFor(TreePath path) {
    Object node = path == null ? null : path.getLastPathComponent();
    if (node instanceof DefaultMutableTreeNode) node = ((DefaultMutableTreeNode)node).getUserObject();
    return node instanceof SimpleNode ? (SimpleNode)node : null;
  }

  protected void configureUiHelper(com.intellij.ui.TreeUIHelper helper) {
  }
}
