package com.intellij.database;

/**
 * The database server kinds the SQL dialects are written for; UNKNOWN for a dialect of no server (the generic one).
 */
public enum Dbms {
  UNKNOWN, MYSQL, MARIA, POSTGRES, GREENPLUM, REDSHIFT, COCKROACH, VERTICA, ORACLE, MSSQL, SYBASE, DB2, H2, HSQLDB, DERBY,
  SQLITE, MONGO;

  public String getName() {
    return name();
  }

  public boolean is(Dbms dbms) {
    return this == dbms;
  }
}
