// Stand-in for the host's light background colours.
package com.intellij.ui;

import java.awt.Color;

public class LightColors {
  public static final Color SLIGHTLY_GRAY = new JBColor(new Color(0xf3, 0xf3, 0xf3), new Color(0x45, 0x48, 0x4a));
}
