// Stand-in for the host's text attributes: colours, effect and font type, as stored.
package com.intellij.openapi.editor.markup;

import java.awt.Color;

/**
 * Only foreground and background have setters here, while the platform's class can also set effect
 * and font type.
 */
public class TextAttributes {
  private Color myForegroundColor;

  public TextAttributes() {
  }

  private Color myBackgroundColor;
  private Color myEffectColor;
  private EffectType myEffectType;
  private int myFontType;

  public TextAttributes(Color foregroundColor, Color backgroundColor, Color effectColor, EffectType effectType, int fontType) {
    myForegroundColor = foregroundColor;
    myBackgroundColor = backgroundColor;
    myEffectColor = effectColor;
    myEffectType = effectType;
    myFontType = fontType;
  }

  public Color getBackgroundColor() {
    return myBackgroundColor;
  }

  public Color getEffectColor() {
    return myEffectColor;
  }

  public EffectType getEffectType() {
    return myEffectType;
  }

  public int getFontType() {
    return myFontType;
  }

  public Color getForegroundColor() {
    return myForegroundColor;
  }

  public void setForegroundColor(Color color) {
    myForegroundColor = color;
  }

  public void setBackgroundColor(Color color) {
    myBackgroundColor = color;
  }
}
