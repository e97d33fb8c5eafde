// Stand-in for the persistence plug-in's PostgreSQL database dialect: plain, as the generic one.
package com.intellij.persistence.database.dialects;

public class PostgresqlDialect implements DatabaseDialect {
  public static final PostgresqlDialect INSTANCE = new PostgresqlDialect();

  @Override
  public String getName() {
    return "POSTGRES";
  }
}
