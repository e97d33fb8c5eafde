// Stand-in for the host's structure view filter: which elements stay visible.
package com.intellij.ide.util.treeView.smartTree;

public interface Filter extends TreeAction {
  boolean isVisible(TreeElement treeNode);

  boolean isReverted();
}
