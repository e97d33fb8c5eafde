// Stand-in for the host's KeyboardShortcut: its first key stroke.
package com.intellij.openapi.actionSystem;

import javax.swing.KeyStroke;

public class KeyboardShortcut extends Shortcut {
  private final KeyStroke myFirstKeyStroke;

  public KeyboardShortcut(KeyStroke firstKeyStroke, KeyStroke secondKeyStroke) {
    myFirstKeyStroke = firstKeyStroke;
  }

  /** The shortcut of a key stroke written as in "control D". */
  public static KeyboardShortcut fromString(String keyStroke) {
    return new KeyboardShortcut(KeyStroke.getKeyStroke(keyStroke), null);
  }

  public KeyStroke getFirstKeyStroke() {
    return myFirstKeyStroke;
  }
}
