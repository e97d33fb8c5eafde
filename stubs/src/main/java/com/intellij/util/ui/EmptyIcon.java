// Stand-in for the host's empty icon of a size.
package com.intellij.util.ui;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

/**
 * Sizes are raw pixels here; the host's shared icons scale with the UI.
 */
public class EmptyIcon implements Icon {
  public static final Icon ICON_0 = new EmptyIcon(0);
  public static final Icon ICON_8 = new EmptyIcon(8);
  public static final Icon ICON_16 = new EmptyIcon(16);

  private final int myWidth;
  private final int myHeight;

  private EmptyIcon(int size) {
    this(size, size);
  }

  public EmptyIcon(int width, int height) {
    myWidth = width;
    myHeight = height;
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
  }

  @Override
  public int getIconWidth() {
    return myWidth;
  }

  @Override
  public int getIconHeight() {
    return myHeight;
  }
}
