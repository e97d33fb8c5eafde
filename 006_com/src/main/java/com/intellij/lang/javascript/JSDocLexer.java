/*
 * Doc-comment lexer that wraps the generated scanner in a merging adapter, which joins runs of the
 * TOKENS_TO_MERGE types, and reports every DOC_COMMENT_DATA_PART token as DOC_COMMENT_DATA.
 */
package com.intellij.lang.javascript;

import com.intellij.lexer.FlexAdapter;
import com.intellij.lexer.MergingLexerAdapter;
import com.intellij.psi.tree.IElementType;

class JSDocLexer extends MergingLexerAdapter  {
  public JSDocLexer(boolean highlightMode) {
    super(new FlexAdapter(new _JSDocLexer(highlightMode)), JSDocTokenTypes.TOKENS_TO_MERGE);
  }

  @Override
  public IElementType getTokenType() {
    final IElementType t = super.getTokenType();
    return t == JSDocTokenTypes.DOC_COMMENT_DATA_PART ? JSDocTokenTypes.DOC_COMMENT_DATA : t;
  }
}
