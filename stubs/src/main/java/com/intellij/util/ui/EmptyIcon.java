// Stand-in for the host's empty icon of a size.
package com.intellij.util.ui;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

public class EmptyIcon implements Icon {
  public static final Icon ICON_8 = new EmptyIcon(8);
  public static final Icon ICON_16 = new EmptyIcon(16);

  private final int mySize;

  private EmptyIcon(int size) {
    mySize = size;
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
  }

  @Override
  public int getIconWidth() {
    return mySize;
  }

  @Override
  public int getIconHeight() {
    return mySize;
  }
}
