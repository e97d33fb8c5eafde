// Stand-in for the host's look of a graph node: its colours and label, as set.
package com.intellij.openapi.graph.view;

import java.awt.Color;

public class NodeRealizer {
  private NodeLabel myLabel;

  public void setFillColor(Color color) {
  }

  public void setLineColor(Color color) {
  }

  public NodeLabel createNodeLabel() {
    return new NodeLabel();
  }

  public void setLabel(NodeLabel label) {
    myLabel = label;
  }

  public NodeLabel getLabel() {
    return myLabel;
  }
}
