package com.intellij.sql.psi;

import com.intellij.sql.psi.impl.SqlTokenType;

/**
 * The punctuation tokens every SQL dialect shares: the same types as in {@link SqlTokens}.
 */
public interface SqlCommonTokens {
  SqlTokenType SQL_LEFT_PAREN = SqlTokens.SQL_LEFT_PAREN;
  SqlTokenType SQL_RIGHT_PAREN = SqlTokens.SQL_RIGHT_PAREN;
  SqlTokenType SQL_SEMICOLON = SqlTokens.SQL_SEMICOLON;
  SqlTokenType SQL_PERIOD = SqlTokens.SQL_PERIOD;
  SqlTokenType SQL_COMMA = SqlTokens.SQL_COMMA;
  SqlTokenType SQL_ASTERISK = SqlTokens.SQL_ASTERISK;
  SqlTokenType SQL_OP_EQ = SqlTokens.SQL_OP_EQ;
  SqlTokenType SQL_OP_ASSIGN = SqlTokens.SQL_OP_ASSIGN;
}
