// Stand-in for the host's key of an editor colour: its name.
package com.intellij.openapi.editor.colors;

public final class ColorKey {
  private final String myName;

  private ColorKey(String name) {
    myName = name;
  }

  public static ColorKey createColorKey(String name) {
    return new ColorKey(name);
  }

  @Override
  public String toString() {
    return myName;
  }
}
