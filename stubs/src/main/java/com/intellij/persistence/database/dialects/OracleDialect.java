// Stand-in for the persistence plug-in's Oracle database dialect: plain.
package com.intellij.persistence.database.dialects;

public class OracleDialect implements DatabaseDialect {
  public static final OracleDialect INSTANCE = new OracleDialect();

  @Override
  public String getName() {
    return "ORACLE";
  }
}
