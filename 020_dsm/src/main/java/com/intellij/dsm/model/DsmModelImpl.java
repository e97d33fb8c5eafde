/*
 * Stores the graph, tree structure and node class handed to the constructor and returns those same
 * references; user data support comes from UserDataHolderBase.
 */
package com.intellij.dsm.model;

import com.intellij.openapi.util.UserDataHolderBase;

import org.gga.graph.maps.DataGraph;

public class DsmModelImpl<N> extends UserDataHolderBase implements DsmModel<N> {
  /**
   * Edge data is the Integer weight of a dependency.
   */
  private final DataGraph<N, Integer> myGraph;
  private final DsmTreeStructure<N> myTreeStructure;
  private final Class<N> myNodeClass;

  public DsmModelImpl(DataGraph<N, Integer> graph, DsmTreeStructure<N> treeStructure, Class<N> nodeClass) {
    myGraph = graph;
    myTreeStructure = treeStructure;
    myNodeClass = nodeClass;
  }

  public DataGraph<N, Integer> getGraph() {
    return myGraph;
  }

  public DsmTreeStructure<N> getTreeStructure() {
    return myTreeStructure;
  }

  public Class<N> getNodeClass() {
    return myNodeClass;
  }
}
