// Stand-in for the DSM plug-in's bundled graph library (org.gga.graph, not served): the part of a graph that node and edge filters accept.
package org.gga.graph;

import com.intellij.openapi.util.Pair;
import com.intellij.util.BooleanFunction;
import org.gga.graph.impl.DataGraphImpl;
import org.gga.graph.maps.DataGraph;

public final class Subgraph {
  private Subgraph() {
  }

  public static <N, E> Pair<DataGraph<N, E>, int[]> subgraph(DataGraph<N, E> graph, BooleanFunction<N> nodeFilter) {
    return subgraph(graph, nodeFilter, null);
  }

  /**
   * The accepted nodes, renumbered in their old order, with the accepted edges between them; second: the new vertex
   * of each old vertex, -1 where the node was left out.
   */
  public static <N, E> Pair<DataGraph<N, E>, int[]> subgraph(DataGraph<N, E> graph, BooleanFunction<N> nodeFilter,
                                                            BooleanFunction<Edge> edgeFilter) {
    int[] newIndex = new int[graph.size()];
    int count = 0;
    for (int v = 0; v < newIndex.length; v++) {
      newIndex[v] = nodeFilter.fun(graph.getNode(v)) ? count++ : -1;
    }
    DataGraphImpl<N, E> result = new DataGraphImpl<>(count, graph.isDirected());
    for (int v = 0; v < newIndex.length; v++) {
      if (newIndex[v] >= 0) result.setNode(newIndex[v], graph.getNode(v));
    }
    for (Edge e : graph.getEdges()) {
      if (newIndex[e.v()] >= 0 && newIndex[e.w()] >= 0 && (edgeFilter == null || edgeFilter.fun(e))) {
        result.insert(newIndex[e.v()], newIndex[e.w()], graph.getData(e));
      }
    }
    return Pair.create(result, newIndex);
  }
}
