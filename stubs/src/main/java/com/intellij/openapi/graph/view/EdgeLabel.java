// Stand-in for the host's edge label: its text and colour, as set.
package com.intellij.openapi.graph.view;

import java.awt.Color;

public class EdgeLabel {
  private final String myText;
  private Color myTextColor;

  public EdgeLabel(String text) {
    myText = text;
  }

  public String getText() {
    return myText;
  }

  public Color getTextColor() {
    return myTextColor;
  }

  public void setTextColor(Color color) {
    myTextColor = color;
  }
}
