// Stand-in for the host's theme-aware colour: always the light-theme colour.
package com.intellij.ui;

import java.awt.Color;

public class JBColor extends Color {
  public static final JBColor WHITE = new JBColor(Color.white, Color.black);
  public static final JBColor BLACK = new JBColor(Color.black, Color.white);
  public static final JBColor BLUE = new JBColor(Color.blue, new Color(0x589df6));
  public static final JBColor LIGHT_GRAY = new JBColor(Color.lightGray, new Color(0x5f6365));

  /** The default text colour. */
  public static JBColor foreground() {
    return BLACK;
  }

  public static final JBColor RED = new JBColor(Color.red, new Color(0xff6464));

  public JBColor(int regular, int dark) {
    this(new Color(regular), new Color(dark));
  }

  public JBColor(Color regular, Color dark) {
    // The dark colour is dropped, so this colour never changes for a dark theme.
    super(regular.getRGB(), regular.getAlpha() != 255);
  }
}
