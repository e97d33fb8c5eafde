// Stand-in for the host's graph edge: its ends.
package com.intellij.openapi.graph.base;

public class Edge {
  private final Node mySource;
  private final Node myTarget;

  public Edge(Node source, Node target) {
    mySource = source;
    myTarget = target;
  }

  public Node source() {
    return mySource;
  }

  public Node target() {
    return myTarget;
  }
}
