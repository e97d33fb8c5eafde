package com.intellij.database;

/**
 * The database server kinds the SQL dialects are written for; UNKNOWN for a dialect of no server (the generic one).
 */
public enum Dbms {
  UNKNOWN, MYSQL, MARIA, POSTGRES, GREENPLUM, REDSHIFT, COCKROACH, VERTICA, ORACLE, MSSQL, SYBASE, DB2_LUW, H2, HSQLDB, DERBY,
  SQLITE, MONGO, SNOWFLAKE, CLICKHOUSE, HIVE, MYSQL_AURORA, BIGQUERY, COUCHBASE_QUERY, AZURE, DB2;

  /** Servers the tools know by name only, served as generic ones. */
  public static final java.util.Set<Dbms> PSEUDO_SUPPORTED = java.util.EnumSet.of(BIGQUERY, COUCHBASE_QUERY);
  public static final java.util.Set<Dbms> DOCUMENT_ORIENTED = java.util.EnumSet.of(MONGO, COUCHBASE_QUERY);

  /** The server whose name a driver's id or class holds (ignoring case); UNKNOWN for none. */
  public static Dbms fromString(String text) {
    String lower = text == null ? "" : text.toLowerCase(java.util.Locale.ROOT);
    for (Dbms dbms : values()) {
      if (dbms != UNKNOWN && lower.contains(dbms.name().toLowerCase(java.util.Locale.ROOT))) return dbms;
    }
    return UNKNOWN;
  }

  public boolean in(java.util.Set<Dbms> set) {
    return set.contains(this);
  }

  public boolean isSybase() {
    return this == SYBASE;
  }

  public boolean isTransactSql() {
    return this == MSSQL || this == SYBASE || this == AZURE;
  }

  public boolean isDb2() {
    return this == DB2 || this == DB2_LUW;
  }

  public boolean isDerby() {
    return this == DERBY;
  }

  public boolean isVertica() {
    return this == VERTICA;
  }

  public boolean isHive() {
    return this == HIVE;
  }

  public boolean isMongo() {
    return this == MONGO;
  }

  public boolean isClickHouse() {
    return this == CLICKHOUSE;
  }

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
