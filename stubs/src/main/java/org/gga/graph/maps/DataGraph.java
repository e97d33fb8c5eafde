// Stand-in for the DSM plug-in's bundled graph library (org.gga.graph, not served): a graph whose vertices hold nodes and whose edges hold data.
package org.gga.graph.maps;

import org.gga.graph.Edge;

import java.util.List;

public interface DataGraph<N, E> {
  /** The number of vertices; they are numbered from 0. */
  int size();

  boolean isDirected();

  N getNode(int v);

  /** The vertex of the node, or -1. */
  int getIndex(N node);

  /** The data of the edge from one node to another, or null where there is none. */
  E edge(N from, N to);

  /** Every edge, by start vertex, in insertion order; an undirected edge once. */
  List<Edge> getEdges();

  E getData(Edge edge);
}
