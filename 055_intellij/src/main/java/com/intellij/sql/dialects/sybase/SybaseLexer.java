package com.intellij.sql.dialects.sybase;

import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.lexer._SqlLexer;

/**
 * The Sybase ASE lexer.
 */
public class SybaseLexer extends SqlLexer {
  static {
    initTokensAndFunctions(SybaseTokens.class, SybaseReservedKeywords.class, SybaseOptionalKeywords.class, SybaseDialect.INSTANCE);
  }

  public SybaseLexer() {
    super(SybaseTokens.class, new _SqlLexer());
  }
}
