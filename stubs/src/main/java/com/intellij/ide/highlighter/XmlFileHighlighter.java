// Stand-in for the host's XML highlighter: the colour keys of the XML tokens (tag parts, attribute names and values, comments); no lexer of its own.
package com.intellij.ide.highlighter;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.XmlHighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.xml.XmlTokenType;

import java.util.HashMap;
import java.util.Map;

public class XmlFileHighlighter extends SyntaxHighlighterBase {
  private static final Map<IElementType, TextAttributesKey> ourKeys = new HashMap<>();

  static {
    fillMap(ourKeys, TokenSet.create(XmlTokenType.XML_START_TAG_START, XmlTokenType.XML_END_TAG_START, XmlTokenType.XML_TAG_END,
                                     XmlTokenType.XML_EMPTY_ELEMENT_END, XmlTokenType.XML_EQ), XmlHighlighterColors.XML_TAG);
    ourKeys.put(XmlTokenType.XML_TAG_NAME, XmlHighlighterColors.XML_TAG_NAME);
    ourKeys.put(XmlTokenType.XML_NAME, XmlHighlighterColors.XML_ATTRIBUTE_NAME);
    fillMap(ourKeys, TokenSet.create(XmlTokenType.XML_ATTRIBUTE_VALUE_START_DELIMITER, XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN,
                                     XmlTokenType.XML_ATTRIBUTE_VALUE_END_DELIMITER), XmlHighlighterColors.XML_ATTRIBUTE_VALUE);
    fillMap(ourKeys, XmlTokenType.COMMENTS, XmlHighlighterColors.XML_COMMENT);
  }

  @Override
  public Lexer getHighlightingLexer() {
    return null;
  }

  /** Names and values inside a tag also carry the tag key, first. */
  @Override
  public TextAttributesKey[] getTokenHighlights(IElementType tokenType) {
    TextAttributesKey key = ourKeys.get(tokenType);
    if (key == null || key == XmlHighlighterColors.XML_TAG || key == XmlHighlighterColors.XML_COMMENT) return pack(key);
    return pack(XmlHighlighterColors.XML_TAG, key);
  }
}
