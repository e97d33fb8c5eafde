// Stand-in for the host's colour helpers: mixing and darkness by luminance.
package com.intellij.ui;

import java.awt.Color;

public class ColorUtil {
  private ColorUtil() {
  }

  /** c1 * (1 - balance) + c2 * balance, per channel. */
  public static Color mix(Color c1, Color c2, double balance) {
    double b = Math.max(0, Math.min(1, balance));
    return new Color((int)(c1.getRed() * (1 - b) + c2.getRed() * b), (int)(c1.getGreen() * (1 - b) + c2.getGreen() * b),
                     (int)(c1.getBlue() * (1 - b) + c2.getBlue() * b));
  }

  public static boolean isDark(Color c) {
    return 0.299 * c.getRed() + 0.587 * c.getGreen() + 0.114 * c.getBlue() < 128;
  }
}
