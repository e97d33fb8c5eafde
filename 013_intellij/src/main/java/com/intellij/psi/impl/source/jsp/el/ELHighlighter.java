/*
 * Maps EL token types to highlight keys: keys1 holds the specific key for keywords, strings,
 * numbers and the holder bounds, and keys2 holds the background for each IELElementType.
 * getTokenHighlights packs the two with the specific key first, so a token in both maps gets two
 * keys, one in only one map gets that key, and one in neither gets none.
 */
package com.intellij.psi.impl.source.jsp.el;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.psi.jsp.el.ELTokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.tree.jsp.el.IELElementType;

import java.util.HashMap;
import java.util.Map;

/**
 * Every EL token gets the EL background (keys2); keywords, strings, numbers and the "${" "}" bounds get their own key
 * first (keys1).
 */
public class ELHighlighter extends SyntaxHighlighterBase {
  public static final TextAttributesKey EL_BACKGROUND = TextAttributesKey.createTextAttributesKey("EL_BACKGROUND");
  public static final TextAttributesKey EL_KEYWORD = TextAttributesKey.createTextAttributesKey("EL_KEYWORD");
  public static final TextAttributesKey EL_STRING = TextAttributesKey.createTextAttributesKey("EL_STRING");
  public static final TextAttributesKey EL_NUMBER = TextAttributesKey.createTextAttributesKey("EL_NUMBER");
  public static final TextAttributesKey EL_BOUNDS = TextAttributesKey.createTextAttributesKey("EL_BOUNDS");

  protected final Map<IElementType, TextAttributesKey> keys1 = new HashMap<>();
  protected final Map<IElementType, TextAttributesKey> keys2 = new HashMap<>();

  public ELHighlighter() {
    fillMap(keys1, ELTokenType.JSP_EL_KEYWORDS, EL_KEYWORD);
    fillMap(keys1, TokenSet.create(ELTokenType.JSP_EL_STRING_LITERAL, ELTokenType.JSP_EL_ESCAPED_STRING_LITERAL), EL_STRING);
    fillMap(keys1, TokenSet.create(ELTokenType.JSP_EL_INTEGER_LITERAL, ELTokenType.JSP_EL_FLOATING_POINT_LITERAL), EL_NUMBER);
    fillMap(keys1, TokenSet.create(ELTokenType.JSP_EL_START, ELTokenType.JSP_EL_END), EL_BOUNDS);
    // enumerate reads the element types registered at this moment, so an EL type created after
    // this constructor runs gets no background.
    for (IElementType type : IElementType.enumerate(t -> t instanceof IELElementType)) keys2.put(type, EL_BACKGROUND);
  }

  /** A dialect's own key for a token. */
  protected void putTokenType(IElementType type, TextAttributesKey key) {
    // Goes into keys1, replacing any key set above for that type; the background from keys2 still
    // applies.
    keys1.put(type, key);
  }

  @Override
  public Lexer getHighlightingLexer() {
    // Each call returns a new lexer, since ELLexer keeps the state of its run in fields.
    return new ELLexer();
  }

  @Override
  public TextAttributesKey[] getTokenHighlights(IElementType tokenType) {
    return pack(keys1.get(tokenType), keys2.get(tokenType));
  }
}
