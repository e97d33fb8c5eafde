package com.intellij.lang.javascript.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A colour per file, the same for the same file name wherever it shows, and a small square icon of it.
 */
public class FileColor {
  private FileColor() {
  }

  public static Color getColor(String file) {
    float hue = (file == null ? 0 : file.hashCode() & 0xff) / 256f;
    return Color.getHSBColor(hue, 0.5f, 0.85f);
  }

  public static Icon getIcon(String file) {
    Color color = getColor(file);
    return new Icon() {
      @Override
      public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(color);
        g.fillRect(x + 4, y + 4, 8, 8);
      }

      @Override
      public int getIconWidth() {
        return 16;
      }

      @Override
      public int getIconHeight() {
        return 16;
      }
    };
  }
}
