// Stand-in for the persistence plug-in's Sqlite database dialect: plain, as the generic one.
package com.intellij.persistence.database.dialects;

public class SqliteDialect implements DatabaseDialect {
  public static final SqliteDialect INSTANCE = new SqliteDialect();

  @Override
  public String getName() {
    return "SQLITE";
  }
}
