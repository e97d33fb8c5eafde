// Stand-in for the XML plug-in's colour swatch icons: a filled square of the colour and size.
package com.intellij.xml.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

public class ColorIconCache {
  private static final ColorIconCache ourInstance = new ColorIconCache();

  public static ColorIconCache getIconCache() {
    return ourInstance;
  }

  public Icon getIcon(Color color, int size) {
    return new Icon() {
      @Override
      public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(color);
        g.fillRect(x, y, size, size);
      }

      @Override
      public int getIconWidth() {
        return size;
      }

      @Override
      public int getIconHeight() {
        return size;
      }
    };
  }
}
