// Stand-in for the host's AlphaComparator: tree nodes in the order of their text.
package com.intellij.ide.util.treeView;

import java.util.Comparator;

public class AlphaComparator implements Comparator<NodeDescriptor> {
  public static final AlphaComparator INSTANCE = new AlphaComparator();

  @Override
  public int compare(NodeDescriptor first, NodeDescriptor second) {
    return String.valueOf(first).compareToIgnoreCase(String.valueOf(second));
  }
}
