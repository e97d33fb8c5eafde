// Stand-in for the host's graph library factory: graphs, views and realizers of the plain graph stand-in.
package com.intellij.openapi.graph;

import com.intellij.openapi.graph.view.EdgeRealizer;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.graph.view.NodeRealizer;

public class GraphManager {
  private static final GraphManager ourInstance = new GraphManager();

  public static GraphManager getGraphManager() {
    return ourInstance;
  }

  public Graph2D createGraph2D() {
    return new Graph2D();
  }

  public Graph2DView createGraph2DView() {
    return new Graph2DView();
  }

  public NodeRealizer createGraph2DNodeRealizer() {
    return new NodeRealizer();
  }

  /** A realizer of the given shape (the stand-in draws no shapes). */
  public NodeRealizer createShapeNodeRealizer(byte shape) {
    return new NodeRealizer();
  }

  public EdgeRealizer createPolyLineEdgeRealizer() {
    return new EdgeRealizer();
  }
}
