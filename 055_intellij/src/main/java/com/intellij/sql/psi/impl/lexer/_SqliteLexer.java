package com.intellij.sql.psi.impl.lexer;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlTokens;

/**
 * The SQLite scanner: MySQL's (strings in ' or ", names in backquotes, "$name" and "@name" as one word, x'..' blobs) but
 * that a name may also stand in [brackets], a backslash escapes nothing, "--" always starts a comment and '#' starts none.
 */
public class _SqliteLexer extends _MysqlLexer {
  @Override
  protected IElementType scan(int i, int state) {
    char c = at(i);
    if (c == '[') return quoted(i, ']', SqlTokens.SQL_IDENT_DELIMITED);
    if (c == '-' && at(i + 1) == '-') {
      int j = i;
      while (at(j) != 0 && at(j) != '\n' && at(j) != '\r') j++;
      return token(j, SqlTokens.SQL_LINE_COMMENT);
    }
    if (c == '#') return token(i + 1, SqlTokens.BAD_CHARACTER);
    return super.scan(i, state);
  }

  @Override
  protected boolean backslashEscapes(char quote) {
    return false;
  }
}
