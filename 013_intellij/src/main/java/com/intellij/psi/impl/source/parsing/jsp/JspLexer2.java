package com.intellij.psi.impl.source.parsing.jsp;

import com.intellij.lexer.Lexer;
import com.intellij.lexer.LookAheadLexer;
import com.intellij.psi.jsp.BaseJspElementType;
import com.intellij.psi.jsp.JspTokenType;
import com.intellij.psi.tree.IElementType;

import java.util.Set;

/**
 * JspLexer with each directive, scriptlet, expression and declaration as one token of its node type, from its start
 * delimiter to its end delimiter; other tokens as JspLexer gives them.
 */
public class JspLexer2 extends LookAheadLexer {
  public JspLexer2(Set<String> knownPrefixes, boolean elIgnored, boolean deferredSyntaxAllowedAsLiteral) {
    super(new JspLexer(knownPrefixes, elIgnored, deferredSyntaxAllowedAsLiteral));
  }

  @Override
  protected void lookAhead(Lexer baseLexer) {
    IElementType type = baseLexer.getTokenType();
    if (type == JspTokenType.JSP_DIRECTIVE_START) merge(baseLexer, JspTokenType.JSP_DIRECTIVE_END, BaseJspElementType.JSP_DIRECTIVE);
    else if (type == JspTokenType.JSP_SCRIPTLET_START) merge(baseLexer, JspTokenType.JSP_SCRIPTLET_END, BaseJspElementType.JSP_SCRIPTLET);
    else if (type == JspTokenType.JSP_EXPRESSION_START) merge(baseLexer, JspTokenType.JSP_EXPRESSION_END, BaseJspElementType.JSP_EXPRESSION);
    else if (type == JspTokenType.JSP_DECLARATION_START) merge(baseLexer, JspTokenType.JSP_DECLARATION_END, BaseJspElementType.JSP_DECLARATION);
    else advanceAs(baseLexer, type);
  }

  /** One token of the node type, up to and with the end delimiter (to the text end if there is none). */
  private void merge(Lexer baseLexer, IElementType end, IElementType type) {
    IElementType token;
    int tokenEnd;
    do {
      token = baseLexer.getTokenType();
      tokenEnd = baseLexer.getTokenEnd();
      baseLexer.advance();
    }
    while (token != end && baseLexer.getTokenType() != null);
    addToken(tokenEnd, type);
  }
}
