// Stand-in for the host's node comparator: by weight (simple nodes), then by text when asked.
package com.intellij.ui.treeStructure;

import com.intellij.ide.util.treeView.NodeDescriptor;

import java.util.Comparator;

public class WeightBasedComparator implements Comparator<NodeDescriptor> {
  private final boolean myCompareToString;

  public WeightBasedComparator(boolean compareToString) {
    myCompareToString = compareToString;
  }

  @Override
  public int compare(NodeDescriptor o1, NodeDescriptor o2) {
    int w1 = o1 instanceof SimpleNode ? ((SimpleNode)o1).getWeight() : 0;
    int w2 = o2 instanceof SimpleNode ? ((SimpleNode)o2).getWeight() : 0;
    if (w1 != w2) return Integer.compare(w1, w2);
    return myCompareToString ? String.valueOf(o1).compareTo(String.valueOf(o2)) : 0;
  }
}
