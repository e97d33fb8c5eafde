package com.intellij.lang.javascript;

import com.intellij.lexer.FlexLexer;
import com.intellij.psi.tree.IElementType;

/**
 * The doc comment scanner, written by hand in the shape of a JFlex-made lexer: the opening and
 * closing marks, leading asterisks, tag names such as @param, and data between them.
 */
public class _JSDocLexer implements FlexLexer {
  /**
   * A newline inside whitespace switches to LINE_START; every other token leaves the scanner
   * IN_LINE.
   */
  private static final int LINE_START = 0;
  private static final int IN_LINE = 1;

  private final boolean myHighlightMode;
  private CharSequence myBuffer = "";
  private int myStart;
  private int myEnd;
  private int myBufferEnd;
  private int myBufferStart;
  private int myState;

  public _JSDocLexer(boolean highlightMode) {
    myHighlightMode = highlightMode;
  }

  @Override
  public void yybegin(int state) {
    myState = state;
  }

  @Override
  public int yystate() {
    return myState;
  }

  @Override
  public int getTokenStart() {
    return myStart;
  }

  @Override
  public int getTokenEnd() {
    return myEnd;
  }

  @Override
  public void reset(CharSequence buf, int start, int end, int initialState) {
    myBuffer = buf;
    myStart = myEnd = start;
    myBufferEnd = end;
    myBufferStart = start;
    myState = initialState;
  }

  private boolean startsWith(String s, int at) {
    return at + s.length() <= myBufferEnd && myBuffer.subSequence(at, at + s.length()).toString().equals(s);
  }

  @Override
  public IElementType advance() {
    myStart = myEnd;
    if (myStart >= myBufferEnd) return null;
    int i = myStart;
    char c = myBuffer.charAt(i);
    if (startsWith("/**", i) && i == myBufferStart) {
      myEnd = i + 3;
      myState = IN_LINE;
      return JSDocTokenTypes.DOC_COMMENT_START;
    }
    if (startsWith("*/", i) && i + 2 == myBufferEnd) {
      myEnd = i + 2;
      return JSDocTokenTypes.DOC_COMMENT_END;
    }
    if (Character.isWhitespace(c)) {
      while (i < myBufferEnd && Character.isWhitespace(myBuffer.charAt(i))) {
        if (myBuffer.charAt(i) == '\n') myState = LINE_START;
        i++;
      }
      myEnd = i;
      return JSDocTokenTypes.DOC_SPACE;
    }
    if (c == '*' && myState == LINE_START && !startsWith("*/", i)) {
      myEnd = i + 1;
      myState = IN_LINE;
      return JSDocTokenTypes.DOC_COMMENT_LEADING_ASTERISK;
    }
    myState = IN_LINE;
    // A tag needs an identifier start right after '@': "@param x" gives DOC_TAG_NAME "@param",
    // while a bare "@" is data.
    if (c == '@' && i + 1 < myBufferEnd && Character.isJavaIdentifierStart(myBuffer.charAt(i + 1))) {
      i++;
      while (i < myBufferEnd && Character.isJavaIdentifierPart(myBuffer.charAt(i))) i++;
      myEnd = i;
      return JSDocTokenTypes.DOC_TAG_NAME;
    }
    while (i < myBufferEnd && !Character.isWhitespace(myBuffer.charAt(i)) && !(startsWith("*/", i) && i + 2 == myBufferEnd)) i++;
    myEnd = i;
    return JSDocTokenTypes.DOC_COMMENT_DATA_PART;
  }
}
