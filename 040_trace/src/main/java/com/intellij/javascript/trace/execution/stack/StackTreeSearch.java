package com.intellij.javascript.trace.execution.stack;

import com.intellij.ui.TreeSpeedSearch;
import com.intellij.ui.treeStructure.SimpleTreeBuilder;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Typing in the stack tree finds calls by their text (function, file and time).
 */
public class StackTreeSearch extends TreeSpeedSearch {
  public StackTreeSearch(StackTree tree, StackTreeStructure structure, SimpleTreeBuilder builder) {
    super(tree, path -> {
      Object node = path.getLastPathComponent();
      if (node instanceof DefaultMutableTreeNode) node = ((DefaultMutableTreeNode)node).getUserObject();
      return node instanceof StackNode ? ((StackNode)node).getText() : null;
    }, true);
  }
}
