// Stand-in for the host's color scheme helpers: the key's default color.
package com.intellij.openapi.editor.colors;

import java.awt.Color;

public final class EditorColorsUtil {
  private EditorColorsUtil() {
  }

  public static Color getGlobalOrDefaultColor(ColorKey key) {
    return key.getDefaultColor();
  }
}
