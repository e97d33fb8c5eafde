// Stand-in for the host's node label: its text and colour, as set.
package com.intellij.openapi.graph.view;

import java.awt.Color;

public class NodeLabel {
  public static final byte BOTTOM = 2;
  private String myText;

  public void setText(String text) {
    myText = text;
  }

  public String getText() {
    return myText;
  }

  public void setTextColor(Color color) {
  }

  public void setPosition(byte position) {
  }

  public void setDistance(double distance) {
  }
}
