// Stand-in for the host's graph: nodes and edges, in the order they were made.
package com.intellij.openapi.graph.base;

import java.util.ArrayList;
import java.util.List;

public class Graph {
  private final List<Node> myNodes = new ArrayList<>();
  private final List<Edge> myEdges = new ArrayList<>();

  public Node createNode() {
    Node node = new Node();
    myNodes.add(node);
    return node;
  }

  public Edge createEdge(Node source, Node target) {
    Edge edge = new Edge(source, target);
    myEdges.add(edge);
    return edge;
  }

  public List<Node> getNodes() {
    return myNodes;
  }

  public List<Edge> getEdges() {
    return myEdges;
  }

  public void clear() {
    myNodes.clear();
    myEdges.clear();
  }
}
