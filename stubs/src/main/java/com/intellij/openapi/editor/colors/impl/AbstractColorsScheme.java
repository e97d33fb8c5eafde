// Stand-in for the host's colour scheme base: the marker of a colour taken from the parent scheme.
package com.intellij.openapi.editor.colors.impl;

import java.awt.Color;

public abstract class AbstractColorsScheme {
  public static final Color INHERITED_COLOR_MARKER = new Color(0, true);
}
