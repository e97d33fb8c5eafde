package com.intellij.dsm.ui;

import com.intellij.dsm.model.DsmTreeStructure;

/**
 * Visits the shown tree nodes of a matrix from the top down, with their place in the row headers: leaves and
 * collapsed groups are rows; an expanded group is a column beside the rows of its children.
 */
public interface NodeVisitor<N> {
  void visitLeaf(DsmTreeStructure.TreeNode<N> node, int x, int y, int height, boolean isFirst, boolean isLast);

  void visitBeforeExpanded(DsmTreeStructure.TreeNode<N> node, int x, int y, int height, boolean isLast);

  void visitAfterExpanded(DsmTreeStructure.TreeNode<N> node, int x, int y, int height, boolean isLast);

  void visitCollapsed(DsmTreeStructure.TreeNode<N> node, int x, int y, int height, boolean isFirst, boolean isLast);
}
