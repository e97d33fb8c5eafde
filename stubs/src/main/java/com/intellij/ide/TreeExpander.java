// Stand-in for the host's expand-all/collapse-all handler of a tree.
package com.intellij.ide;

public interface TreeExpander {
  void expandAll();

  boolean canExpand();

  void collapseAll();

  boolean canCollapse();
}
