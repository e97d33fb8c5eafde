// Stand-in for the host's look of a graph edge: its colour and labels, as set.
package com.intellij.openapi.graph.view;

import java.awt.Color;

public class EdgeRealizer {
  private EdgeLabel[] myLabels = new EdgeLabel[0];

  public void setLineColor(Color color) {
  }

  public void setLabels(EdgeLabel[] labels) {
    myLabels = labels;
  }

  public EdgeLabel[] getLabels() {
    return myLabels;
  }
}
