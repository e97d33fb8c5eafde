/*
 * Tokenizes Roo command text with no lexer state. Each '\n' or '\r' is a NEW_LINE token on its
 * own, a run of other whitespace is WHITE_SPACE, and a run of non-whitespace is a WORD. Example:
 * "a  b\r\n" gives WORD, WHITE_SPACE, WORD, NEW_LINE, NEW_LINE.
 */
package com.intellij.spring.roo.language;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;

/**
 * Splits Roo commands into words, spaces and line ends.
 */
public class RooLexer extends LexerBase {
  private CharSequence myBuffer;
  private int myEnd;
  private int myStart;
  private int myTokenEnd;
  private IElementType myType;

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myEnd = endOffset;
    // The token end is set to the start offset so that advance scans its first token from there.
    // initialState is ignored, since getState is always 0.
    myTokenEnd = startOffset;
    advance();
  }

  @Override
  public void advance() {
    myStart = myTokenEnd;
    // A null type marks the end of the range.
    if (myStart >= myEnd) {
      myType = null;
      return;
    }
    char c = myBuffer.charAt(myStart);
    int i = myStart + 1;
    // A line-end character is never merged with others, so "\r\n" gives two tokens.
    if (c == '\n' || c == '\r') {
      myType = RooParserDefinition.NEW_LINE;
    }
    else if (Character.isWhitespace(c)) {
      while (i < myEnd && Character.isWhitespace(myBuffer.charAt(i)) && myBuffer.charAt(i) != '\n' && myBuffer.charAt(i) != '\r') i++;
      myType = TokenType.WHITE_SPACE;
    }
    else {
      while (i < myEnd && !Character.isWhitespace(myBuffer.charAt(i))) i++;
      myType = RooParserDefinition.WORD;
    }
    myTokenEnd = i;
  }

  @Override
  public int getState() {
    return 0;
  }

  @Override
  public IElementType getTokenType() {
    return myType;
  }

  @Override
  public int getTokenStart() {
    return myStart;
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
}
