/*
 * Base for SQL look-ahead lexers that adds a helper for copying whitespace and comment tokens from
 * the base lexer into the output.
 */
package com.intellij.sql.psi.impl.lexer;

import com.intellij.lexer.Lexer;
import com.intellij.lexer.LookAheadLexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlTokens;

import org.jetbrains.annotations.NotNull;

public abstract class SqlLookAheadLexer extends LookAheadLexer {
  protected SqlLookAheadLexer(@NotNull Lexer baseLexer) {
    super(baseLexer);
  }

  /**
   * Copies each consecutive base token whose type is in WS_OR_COMMENTS, keeping its own type, and
   * stops at the first token type outside that set.
   */
  protected final void skipCommentsAndWhitespaces(@NotNull Lexer baseLexer) {
    IElementType type;
    while (SqlTokens.WS_OR_COMMENTS.contains(type = baseLexer.getTokenType())) {
      advanceAs(baseLexer, type);
    }
  }
}
