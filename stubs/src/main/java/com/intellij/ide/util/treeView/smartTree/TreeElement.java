// Stand-in for the host's structure tree element.
package com.intellij.ide.util.treeView.smartTree;

public interface TreeElement {
  default TreeElement[] getChildren() {
    return new TreeElement[0];
  }
}
