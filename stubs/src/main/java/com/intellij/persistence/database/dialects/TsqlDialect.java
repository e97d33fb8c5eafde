// Stand-in for the persistence plug-in's SQL Server database dialect: plain, as the generic one, but for its brackets.
package com.intellij.persistence.database.dialects;

public class TsqlDialect implements DatabaseDialect {
  public static final TsqlDialect INSTANCE = new TsqlDialect();

  @Override
  public String getName() {
    return "TSQL";
  }

  @Override
  public char openQuote() {
    return '[';
  }

  @Override
  public char closeQuote() {
    return ']';
  }
}
