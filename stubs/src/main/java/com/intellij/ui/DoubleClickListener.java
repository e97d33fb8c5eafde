// Stand-in for the host's double-click listener of a component.
package com.intellij.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * Only a click count of two calls onDoubleClick.
 */
public abstract class DoubleClickListener {
  protected abstract boolean onDoubleClick(MouseEvent event);

  public void installOn(JComponent component) {
    component.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) onDoubleClick(e);
      }
    });
  }
}
