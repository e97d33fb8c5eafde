package com.intellij.sql.dialects.sybase;

import com.intellij.sql.dialects.tsql.TsqlLexer;
import com.intellij.sql.psi.impl.lexer._SqlLexer;

/**
 * The Sybase ASE lexer: T-SQL's tokens (variables, names in brackets, "!&lt;", "!&gt;"), with Sybase's keywords.
 */
public class SybaseLexer extends TsqlLexer {
  static {
    initTokensAndFunctions(SybaseTokens.class, SybaseReservedKeywords.class, SybaseOptionalKeywords.class, SybaseDialect.INSTANCE);
  }

  public SybaseLexer() {
    super(SybaseTokens.class, new _SqlLexer());
  }
}
