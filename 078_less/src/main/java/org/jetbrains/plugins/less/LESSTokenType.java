package org.jetbrains.plugins.less;

/** A token type of the LESS lexer. */
public class LESSTokenType extends LESSElementType {
  public LESSTokenType(String debugName) {
    super(debugName);
  }
}
