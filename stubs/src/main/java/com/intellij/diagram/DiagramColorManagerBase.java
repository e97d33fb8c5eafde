// Stand-in for the diagrams plug-in's colour manager base: fixed default colours.
package com.intellij.diagram;

import com.intellij.openapi.project.Project;
import com.intellij.ui.JBColor;

import java.awt.Color;

public class DiagramColorManagerBase implements DiagramColorManager {
  public static final Color DEFAULT_EDGE_COLOR = JBColor.BLACK;
  public static final Color DEFAULT_NODE_BACKGROUND = JBColor.WHITE;
  public static final Color DEFAULT_NODE_HEADER_COLOR = new JBColor(new Color(0xd6, 0xe1, 0xf0), new Color(0x3c, 0x3f, 0x41));

  public Color getEdgeColor(DiagramEdge edge) {
    return DEFAULT_EDGE_COLOR;
  }

  public Color getNodeBackground(Project project, Object nodeElement, boolean selected) {
    return DEFAULT_NODE_BACKGROUND;
  }

  public Color getNodeHeaderColor(DiagramBuilder builder, DiagramNode node) {
    return DEFAULT_NODE_HEADER_COLOR;
  }
}
