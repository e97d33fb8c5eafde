// Stand-in for the persistence plug-in's H2 database dialect: plain, as the generic one.
package com.intellij.persistence.database.dialects;

public class H2Dialect implements DatabaseDialect {
  public static final H2Dialect INSTANCE = new H2Dialect();

  @Override
  public String getName() {
    return "H2";
  }
}
