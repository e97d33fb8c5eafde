// Stand-in for the persistence plug-in's Hsqldb database dialect: plain, as the generic one.
package com.intellij.persistence.database.dialects;

public class HsqldbDialect implements DatabaseDialect {
  public static final HsqldbDialect INSTANCE = new HsqldbDialect();

  @Override
  public String getName() {
    return "HSQLDB";
  }
}
