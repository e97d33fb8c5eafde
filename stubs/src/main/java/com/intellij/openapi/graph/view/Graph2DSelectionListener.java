// Stand-in for the host's listener of a graph's selection.
package com.intellij.openapi.graph.view;

public interface Graph2DSelectionListener {
  void onGraph2DSelectionEvent(Graph2DSelectionEvent e);
}
