// Stand-in for the host's tree helpers: depth-first traversal and node selection.
package com.intellij.util.ui.tree;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class TreeUtil {
  public interface Traverse {
    boolean accept(Object node);
  }

  /** Visits the node and its descendants, parents first; false from the visitor stops the walk. */
  public static boolean traverse(TreeNode node, Traverse traverse) {
    if (!traverse.accept(node)) return false;
    for (int i = 0; i < node.getChildCount(); i++) {
      if (!traverse(node.getChildAt(i), traverse)) return false;
    }
    return true;
  }

  public static void selectNode(JTree tree, TreeNode node) {
    TreePath path = new TreePath(((DefaultMutableTreeNode)node).getPath());
    tree.setSelectionPath(path);
    tree.scrollPathToVisible(path);
  }
}
