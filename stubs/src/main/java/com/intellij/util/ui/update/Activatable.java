// Stand-in for the host's show/hide callback of a component.
package com.intellij.util.ui.update;

public interface Activatable {
  void showNotify();

  default void hideNotify() {
  }

  class Adapter implements Activatable {
    @Override
    public void showNotify() {
    }

    @Override
    public void hideNotify() {
    }
  }
}
