// Stand-in for the host's drawable graph: a graph with a selection; changing the selection tells the listeners.
package com.intellij.openapi.graph.view;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.EdgeCursor;
import com.intellij.openapi.graph.base.Graph;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Graph2D extends Graph {
  private final Set<Object> mySelected = new HashSet<>();
  private final List<Graph2DSelectionListener> myListeners = new ArrayList<>();

  public void addGraph2DSelectionListener(Graph2DSelectionListener listener) {
    myListeners.add(listener);
  }

  public boolean isSelected(Object nodeOrEdge) {
    return mySelected.contains(nodeOrEdge);
  }

  public void setSelected(Object nodeOrEdge, boolean selected) {
    if (selected ? mySelected.add(nodeOrEdge) : mySelected.remove(nodeOrEdge)) {
      for (Graph2DSelectionListener listener : new ArrayList<>(myListeners)) listener.onGraph2DSelectionEvent(new Graph2DSelectionEvent(this, nodeOrEdge));
    }
  }

  public EdgeCursor selectedEdges() {
    List<Edge> edges = new ArrayList<>();
    for (Edge edge : getEdges()) {
      if (isSelected(edge)) edges.add(edge);
    }
    return new EdgeCursor(edges);
  }
}
