package com.intellij.ide.highlighter;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.psi.tree.IElementType;

/**
 * Highlights the Java code of a JSP page. Java lexing is the Java plug-in's, which is not here: no lexer, no keys.
 */
public class JavaInJspHighlighter extends SyntaxHighlighterBase {
  @Override
  public Lexer getHighlightingLexer() {
    return null;
  }

  @Override
  public TextAttributesKey[] getTokenHighlights(IElementType tokenType) {
    return EMPTY;
  }
}
