package com.intellij.sql.dialects.tsql;

import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.lexer._SqlLexer;

/**
 * The T-SQL lexer.
 */
public class TsqlLexer extends SqlLexer {
  static {
    initTokensAndFunctions(TsqlTokens.class, TsqlReservedKeywords.class, TsqlOptionalKeywords.class, TsqlDialect.INSTANCE);
  }

  public TsqlLexer() {
    super(TsqlTokens.class, new _SqlLexer());
  }
}
