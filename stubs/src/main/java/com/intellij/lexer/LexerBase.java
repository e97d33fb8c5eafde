// Stand-in for the host's lexer base: a position is the token start plus the state, restored by starting again there.
package com.intellij.lexer;

public abstract class LexerBase extends Lexer {
  @Override
  public LexerPosition getCurrentPosition() {
    int offset = getTokenStart();
    int state = getState();
    return new LexerPosition() {
      @Override
      public int getOffset() {
        return offset;
      }

      @Override
      public int getState() {
        return state;
      }
    };
  }

  @Override
  public void restore(LexerPosition position) {
    start(getBufferSequence(), position.getOffset(), getBufferEnd(), position.getState());
  }
}
