// Stand-in for the host's theme-aware colour: always the light-theme colour.
package com.intellij.ui;

import java.awt.Color;

public class JBColor extends Color {
  public static final JBColor WHITE = new JBColor(Color.white, Color.black);
  public static final JBColor BLACK = new JBColor(Color.black, Color.white);

  public JBColor(Color regular, Color dark) {
    super(regular.getRGB(), regular.getAlpha() != 255);
  }
}
