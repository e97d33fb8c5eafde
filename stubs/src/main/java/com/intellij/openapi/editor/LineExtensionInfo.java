// Stand-in for the host's text painted after an editor line: the text and its colours, as given.
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.markup.EffectType;

import java.awt.Color;

public class LineExtensionInfo {
  private final String myText;
  private final Color myColor;

  public LineExtensionInfo(String text, Color color, EffectType effectType, Color effectColor, int fontType) {
    myText = text;
    myColor = color;
  }

  public String getText() {
    return myText;
  }

  public Color getColor() {
    return myColor;
  }
}
