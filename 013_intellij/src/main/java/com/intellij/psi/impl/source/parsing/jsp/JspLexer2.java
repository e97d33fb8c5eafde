package com.intellij.psi.impl.source.parsing.jsp;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.jsp.BaseJspElementType;
import com.intellij.psi.jsp.JspTokenType;
import com.intellij.psi.tree.IElementType;

import java.util.Set;

/**
 * JspLexer with each directive, scriptlet, expression and declaration as one token of its node type, from its start
 * delimiter to its end delimiter; other tokens as JspLexer gives them.
 */
public class JspLexer2 extends LexerBase {
  private final JspLexer myLexer;
  private IElementType myTokenType;
  private int myTokenStart;
  private int myTokenEnd;

  public JspLexer2(Set<String> knownPrefixes, boolean elIgnored, boolean deferredSyntaxAllowedAsLiteral) {
    myLexer = new JspLexer(knownPrefixes, elIgnored, deferredSyntaxAllowedAsLiteral);
  }

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myLexer.start(buffer, startOffset, endOffset, initialState);
    locate();
  }

  private void locate() {
    myTokenType = myLexer.getTokenType();
    myTokenStart = myLexer.getTokenStart();
    myTokenEnd = myLexer.getTokenEnd();
    IElementType end = null;
    if (myTokenType == JspTokenType.JSP_DIRECTIVE_START) {
      myTokenType = BaseJspElementType.JSP_DIRECTIVE;
      end = JspTokenType.JSP_DIRECTIVE_END;
    }
    else if (myTokenType == JspTokenType.JSP_SCRIPTLET_START) {
      myTokenType = BaseJspElementType.JSP_SCRIPTLET;
      end = JspTokenType.JSP_SCRIPTLET_END;
    }
    else if (myTokenType == JspTokenType.JSP_EXPRESSION_START) {
      myTokenType = BaseJspElementType.JSP_EXPRESSION;
      end = JspTokenType.JSP_EXPRESSION_END;
    }
    else if (myTokenType == JspTokenType.JSP_DECLARATION_START) {
      myTokenType = BaseJspElementType.JSP_DECLARATION;
      end = JspTokenType.JSP_DECLARATION_END;
    }
    if (end == null) return;
    IElementType type = myLexer.getTokenType();
    while (type != null && type != end) {
      myLexer.advance();
      type = myLexer.getTokenType();
      myTokenEnd = type == null ? myLexer.getBufferEnd() : myLexer.getTokenEnd();
    }
  }

  @Override
  public int getState() {
    return 0;
  }

  @Override
  public IElementType getTokenType() {
    return myTokenType;
  }

  @Override
  public int getTokenStart() {
    return myTokenStart;
  }

  @Override
  public int getTokenEnd() {
    return myTokenEnd;
  }

  @Override
  public void advance() {
    myLexer.advance();
    locate();
  }

  @Override
  public CharSequence getBufferSequence() {
    return myLexer.getBufferSequence();
  }

  @Override
  public int getBufferEnd() {
    return myLexer.getBufferEnd();
  }
}
