// Stand-in for the host's border factory: plain Swing titled borders.
package com.intellij.ui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import java.awt.Color;
import java.awt.Font;

public class IdeBorderFactory {
  public static TitledBorder createTitledBorder(String title, boolean hasIndent) {
    // The indent flag is ignored, and this returns a plain Swing titled border rather than the
    // platform's own titled border style.
    return BorderFactory.createTitledBorder(title);
  }

  public static class PlainSmallWithIndent {
    public static TitledBorder createTitledBorder(Border border, String title, int justification, int position, Font font, Color color) {
      return BorderFactory.createTitledBorder(border, title, justification, position, font, color);
    }
  }

  public static class PlainSmallWithoutIndent {
    public static TitledBorder createTitledBorder(Border border, String title, int justification, int position, Font font, Color color) {
      return BorderFactory.createTitledBorder(border, title, justification, position, font, color);
    }
  }

  public static Border createEmptyBorder() {
    return BorderFactory.createEmptyBorder();
  }

  public static Border createEmptyBorder(int top, int left, int bottom, int right) {
    return BorderFactory.createEmptyBorder(top, left, bottom, right);
  }

  /** A line on the given sides (SideBorder's masks). */
  public static Border createBorder(int borders) {
    return new SideBorder(Color.GRAY, borders);
  }
}
