package com.intellij.javaee.module.view.common.attributes;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.project.Project;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A tree of a descriptor's elements (each node's user object its node descriptor), as the descriptor editors show it.
 */
public class JavaeeTreeTableView {
  private final Project myProject;
  private final JTree myTree;

  public JavaeeTreeTableView(Project project, TreeNode root) {
    myProject = project;
    myTree = new JTree(root);
  }

  public Project getProject() {
    return myProject;
  }

  public JTree getTreeTableView() {
    return myTree;
  }

  /** The descriptor of the selected node; null where none is selected. */
  public NodeDescriptor getSelectedDescriptor() {
    TreePath path = myTree.getSelectionPath();
    Object node = path == null ? null : path.getLastPathComponent();
    Object descriptor = node instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode)node).getUserObject() : null;
    return descriptor instanceof NodeDescriptor ? (NodeDescriptor)descriptor : null;
  }
}
