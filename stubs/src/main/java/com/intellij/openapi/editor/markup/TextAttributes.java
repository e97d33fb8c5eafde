// Stand-in for the host's text attributes: colours, as stored.
package com.intellij.openapi.editor.markup;

import java.awt.Color;

public class TextAttributes {
  private Color myForegroundColor;

  public TextAttributes() {
  }

  public TextAttributes(Color foregroundColor, Color backgroundColor, Color effectColor, EffectType effectType, int fontType) {
    myForegroundColor = foregroundColor;
  }

  public Color getForegroundColor() {
    return myForegroundColor;
  }

  public void setForegroundColor(Color color) {
    myForegroundColor = color;
  }

  public void setBackgroundColor(Color color) {
  }
}
