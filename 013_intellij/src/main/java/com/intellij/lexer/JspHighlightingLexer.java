/*
 * Rewrites JspLexer's tokens for highlighting by looking one token ahead. myPrevious carries the
 * last non-whitespace token type from one call to the next, and a name is retyped as a tag name
 * only when that type opens a start tag, an end tag or a directive.
 */
package com.intellij.lexer;

import com.intellij.psi.impl.source.jsp.el.ELLexer;
import com.intellij.psi.impl.source.parsing.jsp.JspLexer;
import com.intellij.psi.jsp.JspTokenType;
import com.intellij.psi.jsp.el.ELTokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlTokenType;

/**
 * JspLexer's tokens for highlighting: the name that follows a tag or directive start is a tag name, and each EL holder
 * is split into its EL tokens.
 */
public class JspHighlightingLexer extends LookAheadLexer {
  private IElementType myPrevious;

  public JspHighlightingLexer() {
    super(new JspLexer());
  }

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    // Cleared so that a restart doesn't retype the first name because of a token left over from an
    // earlier run.
    myPrevious = null;
    super.start(buffer, startOffset, endOffset, initialState);
  }

  @Override
  protected void lookAhead(Lexer baseLexer) {
    IElementType type = baseLexer.getTokenType();
    if (type == ELTokenType.JSP_EL_HOLDER) {
      ELLexer el = new ELLexer();
      // The holder's own range is lexed again by ELLexer, and each EL token is added in order; the
      // base lexer moves past the whole holder only after that.
      el.start(baseLexer.getBufferSequence(), baseLexer.getTokenStart(), baseLexer.getTokenEnd(), 0);
      for (; el.getTokenType() != null; el.advance()) addToken(el.getTokenEnd(), el.getTokenType());
      baseLexer.advance();
    }
    else if (type == XmlTokenType.XML_NAME && (myPrevious == XmlTokenType.XML_START_TAG_START ||
                                               myPrevious == XmlTokenType.XML_END_TAG_START ||
                                               myPrevious == JspTokenType.JSP_DIRECTIVE_START)) {
      advanceAs(baseLexer, XmlTokenType.XML_TAG_NAME);
    }
    else {
      advanceAs(baseLexer, type);
    }
    // Whitespace is not recorded, so a name separated from the tag start by spaces still becomes a
    // tag name.
    if (type != XmlTokenType.XML_WHITE_SPACE) myPrevious = type;
  }
}
