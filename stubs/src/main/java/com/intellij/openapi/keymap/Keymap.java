// Stand-in for the host's keymap: no action has shortcuts.
package com.intellij.openapi.keymap;

import com.intellij.openapi.actionSystem.Shortcut;

public class Keymap {
  public Shortcut[] getShortcuts(String actionId) {
    return new Shortcut[0];
  }
}
