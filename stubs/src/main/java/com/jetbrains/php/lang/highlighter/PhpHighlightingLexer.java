// Stand-in for the PHP plug-in's highlighting lexer: a small working PHP lexer (inline HTML, open and close tags, white space, variables, names, strings, numbers, comments, operators), state 0 outside PHP code and 1 inside.
package com.jetbrains.php.lang.highlighter;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;

public class PhpHighlightingLexer extends LexerBase {
  private static final String[] OPERATORS = {"===", "!==", "->", "::", "=>", "==", "!=", "<=", ">=", "&&", "||", "++", "--", ".=", "+=", "-="};
  private CharSequence myBuffer;
  private int myEnd;
  /** The state the current token starts in. */
  private int myState;
  private int myNextState;
  private int myTokenStart;
  private int myTokenEnd;
  private IElementType myTokenType;

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myEnd = endOffset;
    myNextState = initialState;
    myTokenEnd = startOffset;
    advance();
  }

  @Override
  public int getState() {
    return myState;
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
    return myEnd;
  }

  @Override
  public void advance() {
    int i = myTokenStart = myTokenEnd;
    myState = myNextState;
    if (i >= myEnd) {
      myTokenType = null;
      return;
    }
    if (myState == 0) {
      if (at(i, "<?php") || at(i, "<?=")) {
        myNextState = 1;
        token(PhpTokenTypes.PHP_OPENING_TAG, i + (at(i, "<?=") ? 3 : 5));
        return;
      }
      int next = indexOf("<?", i);
      token(PhpTokenTypes.INLINE_HTML, next < 0 ? myEnd : next);
      return;
    }
    char c = myBuffer.charAt(i);
    if (at(i, "?>")) {
      myNextState = 0;
      token(PhpTokenTypes.PHP_CLOSING_TAG, i + 2);
    }
    else if (Character.isWhitespace(c)) {
      while (i < myEnd && Character.isWhitespace(myBuffer.charAt(i))) i++;
      token(PhpTokenTypes.WHITE_SPACE, i);
    }
    else if (c == '$' && i + 1 < myEnd && Character.isJavaIdentifierStart(myBuffer.charAt(i + 1))) {
      token(PhpTokenTypes.VARIABLE, word(i + 1));
    }
    else if (Character.isJavaIdentifierStart(c) || c == '\\') {
      token(PhpTokenTypes.IDENTIFIER, word(i + 1));
    }
    else if (Character.isDigit(c)) {
      token(PhpTokenTypes.NUMBER, word(i + 1));
    }
    else if (c == '\'' || c == '"') {
      // A quoted string is one token here even when it holds variables, and there is no heredoc or
      // nowdoc form, unlike the PHP plug-in's lexer, which splits such strings into parts.
      int j = i + 1;
      while (j < myEnd && myBuffer.charAt(j) != c) j += myBuffer.charAt(j) == '\\' ? 2 : 1;
      token(PhpTokenTypes.STRING_LITERAL, Math.min(j + 1, myEnd));
    }
    else if (at(i, "/*")) {
      int close = indexOf("*/", i + 2);
      token(PhpTokenTypes.C_STYLE_COMMENT, close < 0 ? myEnd : close + 2);
    }
    else if (at(i, "//") || c == '#') {
      int j = i;
      while (j < myEnd && myBuffer.charAt(j) != '\n' && !at(j, "?>")) j++;
      token(PhpTokenTypes.LINE_COMMENT, j);
    }
    else {
      for (String operator : OPERATORS) {
        if (at(i, operator)) {
          token(PhpTokenTypes.OPERATOR, i + operator.length());
          return;
        }
      }
      // Any other character becomes a one-character OPERATOR, and keywords come out as IDENTIFIER,
      // where the PHP plug-in's lexer gives each operator, bracket and keyword its own token type.
      token(PhpTokenTypes.OPERATOR, i + 1);
    }
  }

  private void token(IElementType type, int end) {
    myTokenType = type;
    myTokenEnd = end;
  }

  private int word(int i) {
    while (i < myEnd && (Character.isJavaIdentifierPart(myBuffer.charAt(i)) || myBuffer.charAt(i) == '\\')) i++;
    return i;
  }

  private boolean at(int i, String s) {
    return i + s.length() <= myEnd && myBuffer.subSequence(i, i + s.length()).toString().equals(s);
  }

  private int indexOf(String s, int from) {
    for (int i = from; i + s.length() <= myEnd; i++) {
      if (at(i, s)) return i;
    }
    return -1;
  }
}
