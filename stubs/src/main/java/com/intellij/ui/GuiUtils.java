// Stand-in for the host's GUI helpers: enabling a component tree.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Container;

public class GuiUtils {
  public static void enableChildren(boolean enabled, Component... components) {
    for (Component component : components) {
      component.setEnabled(enabled);
      if (component instanceof Container) enableChildren(enabled, ((Container)component).getComponents());
    }
  }
}
