package com.intellij.sql.dialects.sqlite;

import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.lexer._SqliteLexer;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The SQLite lexer: SQLite's scanner, with SQLite's keywords, the words of its functions and those expressions are
 * read with.
 */
public class SqliteLexer extends SqlLexer {
  static {
    initTokensAndFunctions(SqliteTokens.class, SqliteReservedKeywords.class, SqliteOptionalKeywords.class, SqliteDialect.INSTANCE);
    SqlTokenRegistry.addTypeMap(SqliteTokens.class, SqlTokenRegistry.getTokens(SqlTokens.class));
  }

  public SqliteLexer() {
    super(SqliteTokens.class, new _SqliteLexer());
  }
}
