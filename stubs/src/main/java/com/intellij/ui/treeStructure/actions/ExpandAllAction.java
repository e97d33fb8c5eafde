// Stand-in for the host's Expand All action of a tree: expands every row.
package com.intellij.ui.treeStructure.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.util.ui.tree.TreeUtil;

import javax.swing.JTree;

public class ExpandAllAction extends AnAction {
  private final JTree myTree;

  public ExpandAllAction(JTree tree) {
    super("Expand All");
    myTree = tree;
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    TreeUtil.expandAll(myTree);
  }
}
