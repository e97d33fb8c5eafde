// Stand-in for the host's colour scheme: its background.
package com.intellij.openapi.editor.colors;

import java.awt.Color;

public interface EditorColorsScheme {
  Color getDefaultBackground();
}
