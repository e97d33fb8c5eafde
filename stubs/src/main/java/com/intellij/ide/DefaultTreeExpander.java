// Stand-in for the host's tree expander: expands or collapses every row of the tree.
package com.intellij.ide;

import com.intellij.util.ui.tree.TreeUtil;

import javax.swing.JTree;

public class DefaultTreeExpander implements TreeExpander {
  private final JTree myTree;

  public DefaultTreeExpander(JTree tree) {
    myTree = tree;
  }

  @Override
  public void expandAll() {
    TreeUtil.expandAll(myTree);
  }

  @Override
  public boolean canExpand() {
    return myTree.isShowing();
  }

  @Override
  public void collapseAll() {
    for (int i = myTree.getRowCount() - 1; i >= 0; i--) myTree.collapseRow(i);
  }

  @Override
  public boolean canCollapse() {
    return myTree.isShowing();
  }
}
