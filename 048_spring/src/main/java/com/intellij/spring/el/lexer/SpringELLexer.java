/*
 * Lets the base EL lexer read each token, then looks at its text and the one character after it.
 * Where they form a SpEL operator or keyword, it calls finish with a new end and type.
 * Two-character operators keep both characters; where a '[' follows, only the first is kept, so
 * '[' is read as its own token.
 */
package com.intellij.spring.el.lexer;

import com.intellij.psi.TokenType;
import com.intellij.psi.impl.source.jsp.el.ELLexer;
import com.intellij.psi.tree.IElementType;

/**
 * The EL lexer with SpEL's own tokens: T( type references, new, matches, the elvis "?:", safe navigation "?.", power
 * "^", bean "@" and variable "#" prefixes, the selections "?[", "![", "^[", "$[" (the one-character token, '[' follows)
 * and '{' opening an inline list, which '}' (JSP_EL_END) closes.
 */
public class SpringELLexer extends ELLexer implements SpringELTokenType {
  @Override
  public void advance() {
    super.advance();
    IElementType type = getTokenType();
    // A null type means the buffer is used up.
    if (type == null) return;
    int start = getTokenStart();
    CharSequence text = getBufferSequence().subSequence(start, getTokenEnd());
    // Past the buffer's end next is 0, which none of the checks below match.
    char next = start + text.length() < getBufferEnd() ? getBufferSequence().charAt(start + text.length()) : 0;
    if (type == JSP_EL_IDENTIFIER) {
      if ("new".contentEquals(text)) finish(getTokenEnd(), SPEL_NEW);
      else if ("matches".contentEquals(text)) finish(getTokenEnd(), SPEL_MATCHES);
      else if ("T".contentEquals(text) && nextNonSpace(getTokenEnd()) == '(') finish(getTokenEnd(), SPEL_TYPE);
    }
    else if (type == JSP_EL_QUEST) {
      if (next == '.') finish(start + 2, SPEL_SAFE_NAVIGATION);
      else if (next == ':') finish(start + 2, SPEL_ELVIS);
      else if (next == '[') finish(start + 1, SPEL_SELECTION);
    }
    else if (type == JSP_EL_NOT && next == '[') {
      finish(start + 1, SPEL_PROJECTION);
    }
    else if (type == JSP_EL_LBRACE) {
      finish(start + 1, SPEL_LCURLY);
    }
    else if (type == TokenType.BAD_CHARACTER || type == JSP_EL_START) {
      char c = getBufferSequence().charAt(start);
      // '^' starts a first-match selection before '[', and is power otherwise, as in "2^3".
      if (c == '^') finish(start + 1, next == '[' ? SPEL_FIRST_MATCHING : SPEL_POWER);
      else if (c == '$' && next == '[') finish(start + 1, SPEL_LAST_MATCHING);
      else if (c == '#') finish(start + 1, SPEL_VARIABLE_PREFIX);
      else if (c == '@') finish(start + 1, SPEL_BEAN_PREFIX);
    }
  }

  private char nextNonSpace(int offset) {
    while (offset < getBufferEnd() && Character.isWhitespace(getBufferSequence().charAt(offset))) offset++;
    return offset < getBufferEnd() ? getBufferSequence().charAt(offset) : 0;
  }
}
