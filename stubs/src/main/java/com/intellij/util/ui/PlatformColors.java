// Stand-in for the host's PlatformColors.
package com.intellij.util.ui;

import java.awt.Color;

public class PlatformColors {
  public static final Color BLUE = new Color(0, 0, 255);
}
