// Stand-in for the host's colour-scheme key: a named handle, no colours behind it.
package com.intellij.openapi.editor.colors;

public final class TextAttributesKey {
  private final String myExternalName;

  private TextAttributesKey(String externalName) {
    myExternalName = externalName;
  }

  public static TextAttributesKey createTextAttributesKey(String externalName) {
    return new TextAttributesKey(externalName);
  }

  public String getExternalName() {
    return myExternalName;
  }

  @Override
  public String toString() {
    return myExternalName;
  }

  public static TextAttributesKey createTextAttributesKey(String externalName, com.intellij.openapi.editor.markup.TextAttributes defaultAttributes) {
    return new TextAttributesKey(externalName);
  }

  /** A key that would fall back to another key's colours; there are no colours here. */
  public static TextAttributesKey createTextAttributesKey(String externalName, TextAttributesKey fallbackAttributeKey) {
    return new TextAttributesKey(externalName);
  }
}
