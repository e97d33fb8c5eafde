// Stand-in for the host's builder of a popup choosing from a list: the popup it makes is never shown, so nothing is chosen.
package com.intellij.openapi.ui.popup;

import com.intellij.util.Function;

public class PopupChooserBuilder {
  public PopupChooserBuilder() {
  }

  public PopupChooserBuilder(javax.swing.JList<?> list) {
  }

  public PopupChooserBuilder setTitle(String title) {
    return this;
  }

  public PopupChooserBuilder setMovable(boolean movable) {
    return this;
  }

  public PopupChooserBuilder setResizable(boolean resizable) {
    return this;
  }

  public PopupChooserBuilder setRequestFocus(boolean requestFocus) {
    return this;
  }

  public PopupChooserBuilder setItemChoosenCallback(Runnable runnable) {
    return this;
  }

  public PopupChooserBuilder setFilteringEnabled(Function<Object, String> namer) {
    return this;
  }

  public JBPopup createPopup() {
    return new JBPopup() {
    };
  }
}
