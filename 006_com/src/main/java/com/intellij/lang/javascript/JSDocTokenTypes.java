/*
 * Declares the token types inside a doc comment and the DOC_TAG node type, each a JSElementType of
 * the JavaScript language, plus one set of tokens marked for merging.
 */
package com.intellij.lang.javascript;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * The tokens inside a doc comment, and the node type of a tag such as "@param".
 */
public interface JSDocTokenTypes {
  IElementType DOC_COMMENT_START = new JSElementType("DOC_COMMENT_START");
  IElementType DOC_COMMENT_END = new JSElementType("DOC_COMMENT_END");
  IElementType DOC_COMMENT_LEADING_ASTERISK = new JSElementType("DOC_COMMENT_LEADING_ASTERISK");
  IElementType DOC_SPACE = new JSElementType("DOC_SPACE");
  IElementType DOC_TAG_NAME = new JSElementType("DOC_TAG_NAME");
  IElementType DOC_COMMENT_DATA = new JSElementType("DOC_COMMENT_DATA");
  IElementType DOC_COMMENT_DATA_PART = new JSElementType("DOC_COMMENT_DATA_PART");
  IElementType DOC_TAG = new JSElementType("DOC_TAG");

  /**
   * Holds only DOC_SPACE and DOC_COMMENT_DATA_PART; DOC_COMMENT_DATA and the other doc tokens are
   * not in it.
   */
  TokenSet TOKENS_TO_MERGE = TokenSet.create(DOC_SPACE, DOC_COMMENT_DATA_PART);
}
