// Stand-in for the database plug-in's family of database servers: the families the code asks for.
package com.intellij.database;

public enum DatabaseFamilyId {
  GENERIC, ORACLE, DB2, POSTGRES, MSSQL, MYSQL;

  public boolean isOracle() {
    return this == ORACLE;
  }

  public boolean isDb2() {
    return this == DB2;
  }

  public boolean isPostgresql() {
    return this == POSTGRES;
  }

  public boolean isMicrosoft() {
    return this == MSSQL;
  }

  public boolean isMysql() {
    return this == MYSQL;
  }

  public static DatabaseFamilyId forDataSource(com.intellij.database.model.info.DatabaseConnectionInfo info) {
    return forConnection(info);
  }

  /** The family a connection's JDBC URL names. */
  public static DatabaseFamilyId forConnection(com.intellij.database.model.info.DatabaseConnectionInfo info) {
    String url = info.getUrl() == null ? "" : info.getUrl();
    if (url.startsWith("jdbc:oracle:")) return ORACLE;
    if (url.startsWith("jdbc:db2:")) return DB2;
    if (url.startsWith("jdbc:postgresql:")) return POSTGRES;
    if (url.startsWith("jdbc:sqlserver:")) return MSSQL;
    if (url.startsWith("jdbc:mysql:")) return MYSQL;
    return GENERIC;
  }
}
