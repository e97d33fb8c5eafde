// Stand-in for the database plug-in's family of database servers: the families the code asks for.
package com.intellij.database;

public enum DatabaseFamilyId {
  GENERIC, ORACLE, DB2, POSTGRES;

  public boolean isOracle() {
    return this == ORACLE;
  }

  public boolean isDb2() {
    return this == DB2;
  }

  public boolean isPostgresql() {
    return this == POSTGRES;
  }
}
