// Stand-in for the host's Collapse All action of a tree: collapses every row.
package com.intellij.ui.treeStructure.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

import javax.swing.JTree;

public class CollapseAllAction extends AnAction {
  private final JTree myTree;

  public CollapseAllAction(JTree tree) {
    super("Collapse All");
    myTree = tree;
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    for (int i = myTree.getRowCount() - 1; i >= 0; i--) myTree.collapseRow(i);
  }
}
