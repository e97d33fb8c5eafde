package com.intellij.sql.dialects.sql92;

import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.lexer._Sql92Lexer;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The SQL-92 lexer: the keywords of the SQL-92 grammar and the common ones that expressions are read with.
 */
public class Sql92Lexer extends SqlLexer {
  static {
    SqlTokenRegistry.initTypeMap(Sql92Types.class, null);
    SqlTokenRegistry.addTypeMap(Sql92Types.class, SqlTokenRegistry.getTokens(SqlTokens.class));
  }

  public Sql92Lexer() {
    super(Sql92Types.class, new _Sql92Lexer());
  }
}
