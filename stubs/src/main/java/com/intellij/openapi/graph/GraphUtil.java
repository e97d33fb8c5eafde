// Stand-in for the host's graph helpers: the model nodes of a builder's selected graph nodes.
package com.intellij.openapi.graph;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.builder.GraphBuilder;

import java.util.ArrayList;
import java.util.List;

public class GraphUtil {
  public static <N> List<N> getSelectedNodes(GraphBuilder<N, ?> builder) {
    List<N> result = new ArrayList<>();
    for (Node node : builder.getGraph().getNodes()) {
      if (builder.getGraph().isSelected(node) && builder.getNodeObject(node) != null) result.add(builder.getNodeObject(node));
    }
    return result;
  }
}
