// Stand-in for the persistence plug-in's DB2 database dialect: plain, as the generic one.
package com.intellij.persistence.database.dialects;

public class Db2Dialect implements DatabaseDialect {
  public static final Db2Dialect INSTANCE = new Db2Dialect();

  @Override
  public String getName() {
    return "DB2";
  }
}
