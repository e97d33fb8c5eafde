// Stand-in for the host's colour scheme: its background; a key's attributes are its defaults.
package com.intellij.openapi.editor.colors;

import java.awt.Color;

public interface EditorColorsScheme {
  Color getDefaultBackground();

  default com.intellij.openapi.editor.markup.TextAttributes getAttributes(TextAttributesKey key) {
    return key.getDefaultAttributes();
  }

  default void setColor(ColorKey key, Color color) {
  }

  default void setDefaultBackground(Color color) {
  }
}
