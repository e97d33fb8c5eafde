// Stand-in for the host's scaled UI sizes: plain insets, no scaling.
package com.intellij.util.ui;

import java.awt.Insets;

/**
 * scale(10) stays 10 here; the host multiplies by its UI scale.
 */
public class JBUI {
  public static Insets insetsRight(int right) {
    return new Insets(0, 0, 0, right);
  }

  public static int scale(int size) {
    return size;
  }

  public static class Borders {
    public static javax.swing.border.Border empty() {
      return empty(0, 0);
    }

    public static javax.swing.border.Border empty(int topAndBottom, int leftAndRight) {
      return javax.swing.BorderFactory.createEmptyBorder(topAndBottom, leftAndRight, topAndBottom, leftAndRight);
    }
  }
}
