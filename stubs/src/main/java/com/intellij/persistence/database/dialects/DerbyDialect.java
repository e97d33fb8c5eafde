// Stand-in for the persistence plug-in's Derby database dialect: plain, as the generic one.
package com.intellij.persistence.database.dialects;

public class DerbyDialect implements DatabaseDialect {
  public static final DerbyDialect INSTANCE = new DerbyDialect();

  @Override
  public String getName() {
    return "DERBY";
  }
}
