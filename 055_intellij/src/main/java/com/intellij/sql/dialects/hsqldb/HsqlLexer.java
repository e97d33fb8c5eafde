package com.intellij.sql.dialects.hsqldb;

import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.lexer._SqlLexer;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The HSQLDB lexer: the generic SQL scanner, with HSQLDB's keywords, the words of its functions and those expressions
 * are read with.
 */
public class HsqlLexer extends SqlLexer {
  static {
    initTokensAndFunctions(HsqlTokens.class, HsqlReservedKeywords.class, HsqlOptionalKeywords.class, HsqldbDialect.INSTANCE);
    SqlTokenRegistry.addTypeMap(HsqlTokens.class, SqlTokenRegistry.getTokens(SqlTokens.class));
  }

  public HsqlLexer() {
    super(HsqlTokens.class, new _SqlLexer());
  }
}
