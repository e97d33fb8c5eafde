// Stand-in for the database plug-in's family of database servers: the families the code asks for; a data source's by the server its URL names.
package com.intellij.database;

public enum DatabaseFamilyId {
  GENERIC, ORACLE, DB2, POSTGRES, MSSQL, MYSQL, SYBASE, SQLITE, DERBY, HSQLDB;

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

  /** Microsoft's and Sybase's, which speak Transact-SQL. */
  public boolean isTransactSql() {
    return this == MSSQL || this == SYBASE;
  }

  public boolean isSqlite() {
    return this == SQLITE;
  }

  public boolean isDerby() {
    return this == DERBY;
  }

  public boolean isHsqldb() {
    return this == HSQLDB;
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
    if (url.startsWith("jdbc:sybase:") || url.startsWith("jdbc:jtds:sybase:")) return SYBASE;
    if (url.startsWith("jdbc:sqlite:")) return SQLITE;
    if (url.startsWith("jdbc:derby:")) return DERBY;
    if (url.startsWith("jdbc:hsqldb:")) return HSQLDB;
    return GENERIC;
  }

  /** The family of the server the data source's URL names ("jdbc:oracle:..."), else GENERIC. */
  public static DatabaseFamilyId forDataSource(com.intellij.database.dataSource.LocalDataSource dataSource) {
    String url = String.valueOf(dataSource.getUrl()).toLowerCase(java.util.Locale.ROOT);
    String[][] names = {{"oracle", "ORACLE"}, {"db2", "DB2"}, {"postgresql", "POSTGRES"}, {"sqlserver", "MSSQL"}, {"mysql", "MYSQL"},
      {"mariadb", "MYSQL"}, {"sybase", "SYBASE"}, {"sqlite", "SQLITE"}, {"derby", "DERBY"}, {"hsqldb", "HSQLDB"}};
    for (String[] name : names) {
      if (url.startsWith("jdbc:" + name[0] + ":") || url.startsWith("jdbc:jtds:" + name[0] + ":")) return valueOf(name[1]);
    }
    return GENERIC;
  }
}
