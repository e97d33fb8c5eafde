/*
 * Defines the CoffeeScript keyword colour key, which falls back to the editor's default keyword
 * colour when a scheme does not set it.
 */
package org.bralarex.highlighter;

import com.intellij.openapi.editor.DefaultLanguageHighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;

/**
 * The colours of CoffeeScript code.
 */
public class CoffeeScriptSyntaxHighlighter {
  public static final TextAttributesKey KEYWORD =
    TextAttributesKey.createTextAttributesKey("COFFEESCRIPT.KEYWORD", DefaultLanguageHighlighterColors.KEYWORD);
}
