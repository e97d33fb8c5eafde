package com.intellij.sql.dialects.h2;

import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.lexer._SqlLexer;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The H2 lexer: the generic SQL scanner, with H2's keywords, the words of its functions and those expressions are read
 * with.
 */
public class H2Lexer extends SqlLexer {
  static {
    initTokensAndFunctions(H2Tokens.class, H2ReservedKeywords.class, H2OptionalKeywords.class, H2Dialect.INSTANCE);
    SqlTokenRegistry.addTypeMap(H2Tokens.class, SqlTokenRegistry.getTokens(SqlTokens.class));
  }

  public H2Lexer() {
    super(H2Tokens.class, new _SqlLexer());
  }
}
