// Stand-in for the host's KeyboardShortcut: its first key stroke.
package com.intellij.openapi.actionSystem;

import javax.swing.KeyStroke;

public class KeyboardShortcut extends Shortcut {
  private final KeyStroke myFirstKeyStroke;

  public KeyboardShortcut(KeyStroke firstKeyStroke, KeyStroke secondKeyStroke) {
    myFirstKeyStroke = firstKeyStroke;
  }

  public KeyStroke getFirstKeyStroke() {
    return myFirstKeyStroke;
  }
}
