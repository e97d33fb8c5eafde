// Stand-in for the host's layered icon: the layers, drawn one over another.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class LayeredIcon implements Icon {
  private final Icon[] myLayers;

  public LayeredIcon(Icon... layers) {
    myLayers = layers;
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    // Paints every layer at the same point and skips null layers, while the host's LayeredIcon
    // lets each layer be shifted and sizes itself to fit the shifts.
    for (Icon layer : myLayers) if (layer != null) layer.paintIcon(c, g, x, y);
  }

  @Override
  public int getIconWidth() {
    int w = 0;
    for (Icon layer : myLayers) if (layer != null) w = Math.max(w, layer.getIconWidth());
    return w;
  }

  @Override
  public int getIconHeight() {
    int h = 0;
    for (Icon layer : myLayers) if (layer != null) h = Math.max(h, layer.getIconHeight());
    return h;
  }
}
