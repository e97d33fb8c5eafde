// Stand-in for the host's merging lexer: each token is one or more tokens of the original lexer, as the merge function takes them.
package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;

public abstract class MergingLexerAdapterBase extends LexerBase {
  private final Lexer myOriginal;
  private IElementType myTokenType;
  private int myTokenStart;
  private int myTokenEnd;
  private int myState;

  protected MergingLexerAdapterBase(Lexer original) {
    myOriginal = original;
  }

  public abstract MergeFunction getMergeFunction();

  public Lexer getOriginal() {
    return myOriginal;
  }

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myOriginal.start(buffer, startOffset, endOffset, initialState);
    myTokenType = null;
  }

  @Override
  public int getState() {
    locateToken();
    return myState;
  }

  @Override
  public IElementType getTokenType() {
    locateToken();
    return myTokenType;
  }

  @Override
  public int getTokenStart() {
    locateToken();
    return myTokenStart;
  }

  @Override
  public int getTokenEnd() {
    locateToken();
    return myTokenEnd;
  }

  @Override
  public void advance() {
    locateToken();
    myTokenType = null;
  }

  @Override
  public CharSequence getBufferSequence() {
    return myOriginal.getBufferSequence();
  }

  @Override
  public int getBufferEnd() {
    return myOriginal.getBufferEnd();
  }

  private void locateToken() {
    if (myTokenType != null) return;
    IElementType type = myOriginal.getTokenType();
    myTokenStart = myOriginal.getTokenStart();
    myTokenEnd = myTokenStart;
    myState = myOriginal.getState();
    if (type == null) return;
    myTokenEnd = myOriginal.getTokenEnd();
    myOriginal.advance();
    myTokenType = getMergeFunction().merge(type, myOriginal);
    if (myOriginal.getTokenType() != null) myTokenEnd = Math.max(myTokenEnd, myOriginal.getTokenStart());
    else myTokenEnd = Math.max(myTokenEnd, Math.min(myOriginal.getTokenStart(), myOriginal.getBufferEnd()));
  }
}
