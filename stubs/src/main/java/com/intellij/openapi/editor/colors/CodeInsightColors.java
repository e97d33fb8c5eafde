// Stand-in for the host's CodeInsightColors: the keys of the colours code insight uses.
package com.intellij.openapi.editor.colors;

public class CodeInsightColors {
  public static final TextAttributesKey DEPRECATED_ATTRIBUTES = TextAttributesKey.createTextAttributesKey("DEPRECATED_ATTRIBUTES");
}
