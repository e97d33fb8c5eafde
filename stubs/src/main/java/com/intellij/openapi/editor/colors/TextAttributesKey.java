// Stand-in for the host's colour-scheme key: a named handle with the default attributes it was made with.
package com.intellij.openapi.editor.colors;

public final class TextAttributesKey {
  private final String myExternalName;
  private com.intellij.openapi.editor.markup.TextAttributes myDefaultAttributes;

  private TextAttributesKey(String externalName) {
    myExternalName = externalName;
  }

  public com.intellij.openapi.editor.markup.TextAttributes getDefaultAttributes() {
    return myDefaultAttributes;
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
    TextAttributesKey key = new TextAttributesKey(externalName);
    key.myDefaultAttributes = defaultAttributes;
    return key;
  }

  /** A key that would fall back to another key's colours; there are no colours here. */
  public static TextAttributesKey createTextAttributesKey(String externalName, TextAttributesKey fallbackAttributeKey) {
    return new TextAttributesKey(externalName);
  }
}
