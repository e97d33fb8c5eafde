// Stand-in for the host's token merge function: given the first token's type, with the lexer already past it, takes the tokens to merge and answers the merged type.
package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;

public interface MergeFunction {
  IElementType merge(IElementType type, Lexer originalLexer);
}
