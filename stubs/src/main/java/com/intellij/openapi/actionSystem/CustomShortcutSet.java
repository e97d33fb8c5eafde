// Stand-in for the host's CustomShortcutSet: the shortcuts it was made with.
package com.intellij.openapi.actionSystem;

import javax.swing.KeyStroke;

public class CustomShortcutSet extends ShortcutSet {
  private final Shortcut[] myShortcuts;

  public CustomShortcutSet(Shortcut... shortcuts) {
    myShortcuts = shortcuts;
  }

  public CustomShortcutSet(KeyStroke keyStroke) {
    this(new KeyboardShortcut(keyStroke, null));
  }

  @Override
  public Shortcut[] getShortcuts() {
    return myShortcuts;
  }
}
