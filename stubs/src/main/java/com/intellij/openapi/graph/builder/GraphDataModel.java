// Stand-in for the host's model behind a graph: its nodes and edges, their ends and names.
package com.intellij.openapi.graph.builder;

import java.util.Collection;

public abstract class GraphDataModel<N, E> {
  public abstract Collection<N> getNodes();

  public abstract Collection<E> getEdges();

  public abstract N getSourceNode(E edge);

  public abstract N getTargetNode(E edge);

  public abstract String getNodeName(N node);

  public abstract String getEdgeName(E edge);

  public abstract E createEdge(N from, N to);

  public void dispose() {
  }
}
