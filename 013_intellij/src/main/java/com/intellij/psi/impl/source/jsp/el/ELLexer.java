package com.intellij.psi.impl.source.jsp.el;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.TokenType;
import com.intellij.psi.jsp.el.ELTokenType;
import com.intellij.psi.tree.IElementType;

import java.util.HashMap;
import java.util.Map;

/**
 * Splits EL text ("${a.b + 1}", "#{x -> x * 2}") into EL tokens: holder start and end, braces, identifiers, keywords,
 * numbers, string literals (escaped ones start with a backslash before the quote, as inside a quoted attribute value) and
 * operators, the longest operator first.
 */
public class ELLexer extends LexerBase implements ELTokenType {
  private static final Map<String, IElementType> KEYWORDS = new HashMap<>();
  private static final String[] OPERATORS = {"->", "+=", "==", "!=", "<=", ">=", "&&", "||",
    ".", ",", "(", ")", "[", "]", "?", ":", ";", "=", "+", "-", "*", "/", "%", "<", ">", "!"};
  private static final IElementType[] OPERATOR_TYPES = {JSP_EL_ARROW, JSP_EL_CONCAT, JSP_EL_EQUAL, JSP_EL_NOT_EQUAL,
    JSP_EL_LESS_OR_EQUAL, JSP_EL_GREATER_OR_EQUAL, JSP_EL_AND_AND, JSP_EL_OR_OR, JSP_EL_DOT, JSP_EL_COMMA, JSP_EL_LPARENTH,
    JSP_EL_RPARENTH, JSP_EL_LBRACKET, JSP_EL_RBRACKET, JSP_EL_QUEST, JSP_EL_COLON, JSP_EL_SEMICOLON, JSP_EL_ASSIGN, JSP_EL_PLUS,
    JSP_EL_MINUS, JSP_EL_MULTIPLY, JSP_EL_DIVISION, JSP_EL_MODULO, JSP_EL_LESS, JSP_EL_GREATER, JSP_EL_NOT};

  static {
    for (IElementType keyword : JSP_EL_KEYWORDS.getTypes()) {
      String name = keyword.toString().substring("JSP_EL_".length()).toLowerCase();
      KEYWORDS.put(name.equals("not_keyword") ? "not" : name, keyword);
    }
  }

  private CharSequence myBuffer;
  private int myBufferEnd;
  private int myTokenStart;
  private int myTokenEnd;
  private IElementType myTokenType;

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myBufferEnd = endOffset;
    myTokenEnd = startOffset;
    advance();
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
  public CharSequence getBufferSequence() {
    return myBuffer;
  }

  @Override
  public int getBufferEnd() {
    return myBufferEnd;
  }

  @Override
  public void advance() {
    myTokenStart = myTokenEnd;
    if (myTokenStart >= myBufferEnd) {
      myTokenType = null;
      return;
    }
    int i = myTokenStart;
    char c = myBuffer.charAt(i);
    if (Character.isWhitespace(c)) {
      while (i < myBufferEnd && Character.isWhitespace(myBuffer.charAt(i))) i++;
      finish(i, TokenType.WHITE_SPACE);
    }
    else if ((c == '$' || c == '#') && at(i + 1, '{')) {
      finish(i + 2, JSP_EL_START);
    }
    else if (c == '{') {
      finish(i + 1, JSP_EL_LBRACE);
    }
    else if (c == '}') {
      finish(i + 1, JSP_EL_END);
    }
    else if (Character.isJavaIdentifierStart(c)) {
      while (i < myBufferEnd && Character.isJavaIdentifierPart(myBuffer.charAt(i))) i++;
      IElementType keyword = KEYWORDS.get(myBuffer.subSequence(myTokenStart, i).toString());
      finish(i, keyword != null ? keyword : JSP_EL_IDENTIFIER);
    }
    else if (Character.isDigit(c) || c == '.' && i + 1 < myBufferEnd && Character.isDigit(myBuffer.charAt(i + 1))) {
      lexNumber(i);
    }
    else if (c == '\'' || c == '"') {
      finish(stringEnd(i + 1, c, false), JSP_EL_STRING_LITERAL);
    }
    else if (c == '\\' && (at(i + 1, '\'') || at(i + 1, '"'))) {
      finish(stringEnd(i + 2, myBuffer.charAt(i + 1), true), JSP_EL_ESCAPED_STRING_LITERAL);
    }
    else {
      for (int k = 0; k < OPERATORS.length; k++) {
        String op = OPERATORS[k];
        if (i + op.length() <= myBufferEnd && op.contentEquals(myBuffer.subSequence(i, i + op.length()))) {
          finish(i + op.length(), OPERATOR_TYPES[k]);
          return;
        }
      }
      finish(i + 1, TokenType.BAD_CHARACTER);
    }
  }

  private boolean at(int offset, char c) {
    return offset < myBufferEnd && myBuffer.charAt(offset) == c;
  }

  /** Ends the current token at end, of the type. */
  protected void finish(int end, IElementType type) {
    myTokenEnd = end;
    myTokenType = type;
  }

  /** Digits, then a fraction and an exponent, either of which makes it a floating point literal. */
  private void lexNumber(int i) {
    boolean floating = false;
    while (i < myBufferEnd && Character.isDigit(myBuffer.charAt(i))) i++;
    if (at(i, '.') && i + 1 < myBufferEnd && Character.isDigit(myBuffer.charAt(i + 1))) {
      floating = true;
      i++;
      while (i < myBufferEnd && Character.isDigit(myBuffer.charAt(i))) i++;
    }
    if ((at(i, 'e') || at(i, 'E'))) {
      int j = i + 1;
      if (at(j, '+') || at(j, '-')) j++;
      if (j < myBufferEnd && Character.isDigit(myBuffer.charAt(j))) {
        floating = true;
        i = j;
        while (i < myBufferEnd && Character.isDigit(myBuffer.charAt(i))) i++;
      }
    }
    finish(i, floating ? JSP_EL_FLOATING_POINT_LITERAL : JSP_EL_INTEGER_LITERAL);
  }

  /**
   * The end of a string literal whose text starts at from: after the closing quote (a backslash escapes the next
   * character), or after a backslash and the quote for an escaped literal; the buffer end if it is not closed.
   */
  private int stringEnd(int from, char quote, boolean escaped) {
    int i = from;
    while (i < myBufferEnd) {
      char c = myBuffer.charAt(i);
      if (c == '\\') {
        if (escaped && at(i + 1, quote)) return i + 2;
        i += 2;
      }
      else if (c == quote && !escaped) {
        return i + 1;
      }
      else {
        i++;
      }
    }
    return myBufferEnd;
  }
}
