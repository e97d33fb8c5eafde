package com.intellij.dsm.model;

import com.intellij.openapi.util.UserDataHolder;

import org.gga.graph.maps.DataGraph;

/**
 * A dependency matrix: the weighted dependency graph of the nodes and the tree that groups them.
 */
public interface DsmModel<N> extends UserDataHolder {
  DataGraph<N, Integer> getGraph();

  DsmTreeStructure<N> getTreeStructure();

  Class<N> getNodeClass();
}
