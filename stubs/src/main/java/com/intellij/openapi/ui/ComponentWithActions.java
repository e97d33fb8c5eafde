// Stand-in for the host's component that brings its own actions: the component.
package com.intellij.openapi.ui;

import javax.swing.JComponent;

public interface ComponentWithActions {
  JComponent getComponent();

  class Impl implements ComponentWithActions {
    private final JComponent myComponent;

    public Impl(JComponent component) {
      myComponent = component;
    }

    @Override
    public JComponent getComponent() {
      return myComponent;
    }
  }
}
