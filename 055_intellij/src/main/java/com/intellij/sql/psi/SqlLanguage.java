package com.intellij.sql.psi;

import com.intellij.lang.Language;

/**
 * The SQL language; every SQL dialect is a language based on it.
 */
public class SqlLanguage extends Language {
  public static final SqlLanguage INSTANCE = new SqlLanguage();

  private SqlLanguage() {
    super("SQL", "text/sql");
  }

  public static SqlLanguage getInstance() {
    return INSTANCE;
  }

  @Override
  public boolean isCaseSensitive() {
    return false;
  }
}
