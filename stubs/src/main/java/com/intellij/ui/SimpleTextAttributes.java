// Stand-in for the host's SimpleTextAttributes: a style (flags).
package com.intellij.ui;

import java.awt.Color;

public class SimpleTextAttributes {
  public static final int STYLE_PLAIN = 0;
  public static final int STYLE_BOLD = 1;
  public static final int STYLE_ITALIC = 2;
  public static final int STYLE_STRIKEOUT = 4;
  public static final int STYLE_UNDERLINE = 16;
  public static final int STYLE_SMALLER = 256;
  private final int myStyle;

  public SimpleTextAttributes() {
    this(STYLE_PLAIN, null);
  }

  public SimpleTextAttributes(int style, Color fgColor) {
    // The colour is dropped, so ERROR, GRAY and LINK attributes differ from regular ones only by
    // style here, unlike the platform's.
    myStyle = style;
  }

  public int getStyle() {
    return myStyle;
  }

  public static final SimpleTextAttributes REGULAR_ATTRIBUTES = new SimpleTextAttributes(STYLE_PLAIN, null);
  public static final SimpleTextAttributes ERROR_ATTRIBUTES = new SimpleTextAttributes(STYLE_PLAIN, Color.RED);
  public static final SimpleTextAttributes GRAY_ITALIC_ATTRIBUTES = new SimpleTextAttributes(STYLE_ITALIC, Color.GRAY);

  public SimpleTextAttributes(Color bgColor, Color fgColor, Color waveColor, int style) {
    this(style, fgColor);
  }

  public static final SimpleTextAttributes REGULAR_BOLD_ATTRIBUTES = new SimpleTextAttributes(STYLE_BOLD, null);
  public static final SimpleTextAttributes GRAYED_ATTRIBUTES = new SimpleTextAttributes(STYLE_PLAIN, Color.GRAY);
  public static final SimpleTextAttributes GRAY_ATTRIBUTES = new SimpleTextAttributes(STYLE_PLAIN, Color.GRAY);
  public static final SimpleTextAttributes LINK_ATTRIBUTES = new SimpleTextAttributes(STYLE_UNDERLINE, Color.BLUE);
  public static final SimpleTextAttributes GRAYED_BOLD_ATTRIBUTES = new SimpleTextAttributes(STYLE_BOLD, Color.GRAY);
}
