// Stand-in for the host's saved lexer position.
package com.intellij.lexer;

public interface LexerPosition {
  int getOffset();

  int getState();
}
