// Stand-in for the host's rectangle relative to a component.
package com.intellij.ui.awt;

import java.awt.Component;
import java.awt.Rectangle;

public class RelativeRectangle {
  private final Component myComponent;

  public RelativeRectangle(Component component, Rectangle rectangle) {
    myComponent = component;
  }

  public Component getComponent() {
    return myComponent;
  }
}
