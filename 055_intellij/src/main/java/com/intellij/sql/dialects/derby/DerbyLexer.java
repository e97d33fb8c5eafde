package com.intellij.sql.dialects.derby;

import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.lexer._SqlLexer;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The Derby lexer: the generic SQL scanner, with Derby's keywords, the words of its functions and those expressions
 * are read with.
 */
public class DerbyLexer extends SqlLexer {
  static {
    initTokensAndFunctions(DerbyTokens.class, DerbyReservedKeywords.class, DerbyOptionalKeywords.class, DerbyDialect.INSTANCE);
    SqlTokenRegistry.addTypeMap(DerbyTokens.class, SqlTokenRegistry.getTokens(SqlTokens.class));
  }

  public DerbyLexer() {
    super(DerbyTokens.class, new _SqlLexer());
  }
}
