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

  /** Keyboard actions of the host's trees: plain. */
  public static void installActions(JTree tree) {
  }

  public static void expandAll(JTree tree) {
    for (int row = 0; row < tree.getRowCount(); row++) tree.expandRow(row);
  }

  /** Expands the rows down to the given number of levels below the root. */
  public static void expand(JTree tree, int levels) {
    for (int row = 0; row < tree.getRowCount(); row++) {
      TreePath path = tree.getPathForRow(row);
      if (path != null && path.getPathCount() - (tree.isRootVisible() ? 1 : 2) < levels) tree.expandRow(row);
    }
  }

  public static void selectNode(JTree tree, TreeNode node) {
    TreePath path = new TreePath(((DefaultMutableTreeNode)node).getPath());
    tree.setSelectionPath(path);
    tree.scrollPathToVisible(path);
  }
}
