// Stand-in for the host's shortcut texts: a keyboard shortcut as its key stroke's text.
package com.intellij.openapi.keymap;

import com.intellij.openapi.actionSystem.KeyboardShortcut;
import com.intellij.openapi.actionSystem.Shortcut;

import java.awt.event.KeyEvent;

public class KeymapUtil {
  public static String getShortcutText(Shortcut shortcut) {
    if (!(shortcut instanceof KeyboardShortcut)) return "";
    javax.swing.KeyStroke stroke = ((KeyboardShortcut)shortcut).getFirstKeyStroke();
    String modifiers = KeyEvent.getModifiersExText(stroke.getModifiers());
    String key = KeyEvent.getKeyText(stroke.getKeyCode());
    return modifiers.isEmpty() ? key : modifiers + "+" + key;
  }
}
