// Stand-in for the host's key dispatcher: no context is modal.
package com.intellij.openapi.keymap.impl;

import java.awt.Component;

public class IdeKeyEventDispatcher {
  public static boolean isModalContext(Component component) {
    return false;
  }
}
