package com.intellij.dsm.ui;

import com.intellij.dsm.model.DsmTreeStructure;

import org.gga.graph.maps.DataGraph;

public interface DsmTable<N> {
  /**
   * The dependencies between tree nodes: edge(a, b) is the weight of the leaves under a on the leaves under b, for
   * every pair of nodes neither of which lies under the other.
   */
  DataGraph<DsmTreeStructure.TreeNode<N>, Integer> getGraph();
}
