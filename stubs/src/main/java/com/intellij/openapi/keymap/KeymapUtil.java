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

  /** The text of the action's first keyboard shortcut; empty for none. */
  public static String getFirstKeyboardShortcutText(com.intellij.openapi.actionSystem.AnAction action) {
    if (action == null) return "";
    for (Shortcut shortcut : action.getShortcutSet().getShortcuts()) {
      if (shortcut instanceof KeyboardShortcut) return getShortcutText(shortcut);
    }
    return "";
  }
}
