// Stand-in for the host's border on some sides of a component: a plain line border.
package com.intellij.ui;

import java.awt.Color;

import javax.swing.border.LineBorder;

public class SideBorder extends LineBorder {
  public static final int LEFT = 1;
  public static final int TOP = 2;
  public static final int RIGHT = 4;
  public static final int BOTTOM = 8;

  public SideBorder(Color color, int mask) {
    super(color, 1);
  }
}
