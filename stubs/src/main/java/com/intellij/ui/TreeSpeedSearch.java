// Stand-in for the host's speed search of a tree: typing to find a node is not modelled: plain.
package com.intellij.ui;

import com.intellij.util.containers.Convertor;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class TreeSpeedSearch {
  public TreeSpeedSearch(JTree tree, Convertor<TreePath, String> toString, boolean canExpand) {
  }
}
