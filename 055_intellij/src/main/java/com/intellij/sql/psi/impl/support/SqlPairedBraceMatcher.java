/*
 * Holds the SQL brace pairs for a brace matcher to use.
 */
package com.intellij.sql.psi.impl.support;

import com.intellij.lang.BracePair;
import com.intellij.sql.psi.SqlTokens;

/**
 * The brace pairs of SQL text.
 */
public class SqlPairedBraceMatcher {
  /**
   * The third argument is true for parentheses and braces and false for brackets.
   */
  public static final BracePair[] PAIRS = {
    new BracePair(SqlTokens.SQL_LEFT_PAREN, SqlTokens.SQL_RIGHT_PAREN, true),
    new BracePair(SqlTokens.SQL_LEFT_BRACKET, SqlTokens.SQL_RIGHT_BRACKET, false),
    new BracePair(SqlTokens.SQL_LEFT_BRACE, SqlTokens.SQL_RIGHT_BRACE, true),
  };
}
