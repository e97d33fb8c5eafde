package com.intellij.sql.dialects.db2;

import com.intellij.lexer.Lexer;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.lexer._SqlLexer;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The DB2 lexer: the generic SQL scanner, with DB2's keywords, the words of its functions and those expressions are
 * read with; a version of three or more parts such as 9.7.2 is one token.
 */
public class Db2Lexer extends SqlLexer {
  static {
    initTokensAndFunctions(Db2Tokens.class, Db2ReservedKeywords.class, Db2OptionalKeywords.class, Db2Dialect.INSTANCE);
    SqlTokenRegistry.addTypeMap(Db2Tokens.class, SqlTokenRegistry.getTokens(SqlTokens.class));
  }

  public Db2Lexer() {
    super(Db2Tokens.class, new _SqlLexer());
  }

  @Override
  protected void lookAhead(Lexer baseLexer) {
    int end = dotIntsEnd(baseLexer);
    if (end < 0) {
      super.lookAhead(baseLexer);
      return;
    }
    addToken(end, SqlTokens.SQL_DOT_INTS);
    baseLexer.start(baseLexer.getBufferSequence(), end, baseLexer.getBufferEnd(), 0);
  }

  /** The end of digits '.' digits ('.' digits)+ starting at the token; -1 when the text there is no such run. */
  private static int dotIntsEnd(Lexer lexer) {
    CharSequence text = lexer.getBufferSequence();
    int i = lexer.getTokenStart();
    int parts = 0;
    while (true) {
      int start = i;
      while (i < lexer.getBufferEnd() && Character.isDigit(text.charAt(i))) i++;
      if (i == start) return -1;
      parts++;
      if (i + 1 < lexer.getBufferEnd() && text.charAt(i) == '.' && Character.isDigit(text.charAt(i + 1))) i++;
      else return parts > 2 && i >= lexer.getTokenEnd() ? i : -1;
    }
  }
}
