// Stand-in for the persistence plug-in's Sybase ASE database dialect: plain, as the generic one.
package com.intellij.persistence.database.dialects;

public class SybaseDialect implements DatabaseDialect {
  public static final SybaseDialect INSTANCE = new SybaseDialect();

  @Override
  public String getName() {
    return "SYBASE";
  }
}
