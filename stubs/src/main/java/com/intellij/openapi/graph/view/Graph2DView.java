// Stand-in for the host's graph view: a plain panel (the graph is not drawn).
package com.intellij.openapi.graph.view;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class Graph2DView {
  private final JPanel myComponent = new JPanel();

  public JComponent getComponent() {
    return myComponent;
  }
}
