// Stand-in for the host's text attributes: colours, as stored.
package com.intellij.openapi.editor.markup;

import java.awt.Color;

public class TextAttributes {
  private Color myForegroundColor;
  private Color myBackgroundColor;
  private Color myEffectColor;
  private EffectType myEffectType;
  private int myFontType;

  public TextAttributes() {
  }

  public TextAttributes(Color foregroundColor, Color backgroundColor, Color effectColor, EffectType effectType, int fontType) {
    myForegroundColor = foregroundColor;
    myBackgroundColor = backgroundColor;
    myEffectColor = effectColor;
    myEffectType = effectType;
    myFontType = fontType;
  }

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
