// Stand-in for the host's shades of gray: Gray._n is the gray of level n.
package com.intellij.ui;

import java.awt.Color;

public class Gray {
  public static final Color _1 = new Color(1, 1, 1);
  public static final Color _254 = new Color(254, 254, 254);

  public static Color get(int level) {
    return new Color(level, level, level);
  }
}
