// Stand-in for the host's ShortcutSet: the shortcuts it was made with.
package com.intellij.openapi.actionSystem;

public class ShortcutSet {
  public Shortcut[] getShortcuts() {
    return new Shortcut[0];
  }
}
