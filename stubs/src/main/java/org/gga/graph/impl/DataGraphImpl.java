// Stand-in for the DSM plug-in's bundled graph library (org.gga.graph, not served): adjacency maps over a fixed number of vertices.
package org.gga.graph.impl;

import org.gga.graph.Edge;
import org.gga.graph.maps.DataGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Vertices hold nodes, found back through a node-to-vertex map; an undirected insert stores the
 * edge under both ends, and getEdges reports it once, from its lower vertex.
 */
public class DataGraphImpl<N, E> implements DataGraph<N, E> {
  private final boolean myDirected;
  private final List<N> myNodes = new ArrayList<>();
  private final Map<N, Integer> myIndex = new HashMap<>();
  private final List<Map<Integer, E>> myEdges = new ArrayList<>();

  public DataGraphImpl(int size, boolean directed) {
    myDirected = directed;
    for (int v = 0; v < size; v++) {
      myNodes.add(null);
      myEdges.add(new LinkedHashMap<>());
    }
  }

  public void setNode(int v, N node) {
    myNodes.set(v, node);
    myIndex.put(node, v);
  }

  /** Adds or replaces the edge between two nodes that are already set. */
  public void insert(N from, N to, E data) {
    insert(index(from), index(to), data);
  }

  public void insert(int v, int w, E data) {
    myEdges.get(v).put(w, data);
    if (!myDirected) myEdges.get(w).put(v, data);
  }

  private int index(N node) {
    Integer v = myIndex.get(node);
    if (v == null) throw new IllegalArgumentException("Not a vertex: " + node);
    return v;
  }

  @Override
  public int size() {
    return myNodes.size();
  }

  @Override
  public boolean isDirected() {
    return myDirected;
  }

  @Override
  public N getNode(int v) {
    return myNodes.get(v);
  }

  @Override
  public int getIndex(N node) {
    Integer v = myIndex.get(node);
    return v == null ? -1 : v;
  }

  @Override
  public E edge(N from, N to) {
    int v = getIndex(from);
    int w = getIndex(to);
    return v < 0 || w < 0 ? null : myEdges.get(v).get(w);
  }

  @Override
  public List<Edge> getEdges() {
    List<Edge> result = new ArrayList<>();
    for (int v = 0; v < myEdges.size(); v++) {
      for (int w : myEdges.get(v).keySet()) {
        if (myDirected || v <= w) result.add(new Edge(v, w));
      }
    }
    return result;
  }

  @Override
  public E getData(Edge edge) {
    return myEdges.get(edge.v()).get(edge.w());
  }
}
