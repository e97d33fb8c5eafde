package com.intellij.database;

/**
 * The database server kinds the SQL dialects are written for; UNKNOWN for a dialect of no server (the generic one).
 */
public enum Dbms {
  UNKNOWN, MYSQL, MARIA, POSTGRES, GREENPLUM, REDSHIFT, COCKROACH, VERTICA, ORACLE, MSSQL, SYBASE, DB2_LUW, H2, HSQLDB, DERBY,
  SQLITE, MONGO, SNOWFLAKE;

  public boolean isSqlite() {
    return this == SQLITE;
  }

  public boolean isOracle() {
    return this == ORACLE;
  }

  public boolean isH2() {
    return this == H2;
  }

  public String getName() {
    return name();
  }

  public boolean isPostgres() {
    return this == POSTGRES;
  }

  public boolean isMysql() {
    return this == MYSQL || this == MARIA;
  }

  public boolean isMicrosoft() {
    return this == MSSQL;
  }

  public boolean is(Dbms dbms) {
    return this == dbms;
  }
}
