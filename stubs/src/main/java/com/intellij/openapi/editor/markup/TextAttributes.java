// Stand-in for the host's text attributes: colours, as stored.
package com.intellij.openapi.editor.markup;

import java.awt.Color;

public class TextAttributes {
  private Color myForegroundColor;
  private Color myBackgroundColor;

  public Color getForegroundColor() {
    return myForegroundColor;
  }

  public void setForegroundColor(Color color) {
    myForegroundColor = color;
  }

  public Color getBackgroundColor() {
    return myBackgroundColor;
  }

  public void setBackgroundColor(Color color) {
    myBackgroundColor = color;
  }
}
