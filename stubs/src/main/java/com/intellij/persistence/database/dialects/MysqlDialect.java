// Stand-in for the persistence plug-in's Mysql database dialect: plain, as the generic one, but for its backquotes.
package com.intellij.persistence.database.dialects;

public class MysqlDialect implements DatabaseDialect {
  public static final MysqlDialect INSTANCE = new MysqlDialect();

  @Override
  public String getName() {
    return "MYSQL";
  }

  @Override
  public char openQuote() {
    return '`';
  }

  @Override
  public char closeQuote() {
    return '`';
  }
}
