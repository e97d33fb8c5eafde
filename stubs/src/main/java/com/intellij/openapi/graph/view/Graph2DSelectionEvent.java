// Stand-in for the host's event of a changed graph selection: the node or edge.
package com.intellij.openapi.graph.view;

public class Graph2DSelectionEvent {
  private final Graph2D myGraph;
  private final Object mySubject;

  public Graph2DSelectionEvent(Graph2D graph, Object subject) {
    myGraph = graph;
    mySubject = subject;
  }

  public Object getSubject() {
    return mySubject;
  }
}
