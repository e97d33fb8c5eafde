// Stand-in for the host's ScrollPaneFactory: plain Swing scroll panes.
package com.intellij.ui;

import java.awt.Component;

import javax.swing.JScrollPane;

public class ScrollPaneFactory {
  public static JScrollPane createScrollPane(Component view) {
    return new JScrollPane(view);
  }

  /** Borders are not drawn here, with or without one. */
  public static JScrollPane createScrollPane(Component view, boolean withoutBorder) {
    return new JScrollPane(view);
  }

  public static JScrollPane createScrollPane(Component view, int vsbPolicy, int hsbPolicy) {
    return new JScrollPane(view, vsbPolicy, hsbPolicy);
  }

  public static JScrollPane createScrollPane() {
    return new JScrollPane();
  }
}
