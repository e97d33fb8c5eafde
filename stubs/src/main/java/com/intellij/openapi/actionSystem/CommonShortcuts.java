// Stand-in for the host's common shortcut sets: the Delete key.
package com.intellij.openapi.actionSystem;

public class CommonShortcuts {
  public static ShortcutSet getDelete() {
    return new CustomShortcutSet(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_DELETE, 0));
  }
}
