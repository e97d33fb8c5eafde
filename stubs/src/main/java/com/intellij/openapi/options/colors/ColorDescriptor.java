// Stand-in for the host's colour settings entry of a plain colour: plain.
package com.intellij.openapi.options.colors;

public final class ColorDescriptor {
  public static final ColorDescriptor[] EMPTY_ARRAY = new ColorDescriptor[0];
}
