package com.intellij.database.util;

import com.intellij.database.Dbms;

/**
 * What the SQL of a database server does with its string literals.
 */
public final class DbSqlUtilCore {
  private DbSqlUtilCore() {
  }

  /** Whether a backslash escapes the next character in every string literal (MySQL and MariaDB by default). */
  public static boolean stringsAreEscapedWithSlash(Dbms dbms) {
    return dbms == Dbms.MYSQL || dbms == Dbms.MARIA;
  }

  /** Whether an E'...' string literal takes backslash escapes (PostgreSQL and the servers that speak its SQL). */
  public static boolean supportsEscapeStringLiterals(Dbms dbms) {
    return dbms == Dbms.POSTGRES || dbms == Dbms.GREENPLUM || dbms == Dbms.REDSHIFT || dbms == Dbms.COCKROACH ||
           dbms == Dbms.VERTICA;
  }

  /** The SQL dialect of a data source's files: the generic one, as the build's local data sources name no server. */
  public static com.intellij.sql.dialects.SqlLanguageDialect getSqlDialect(com.intellij.database.dataSource.LocalDataSource dataSource) {
    return com.intellij.sql.SqlDialects.GENERIC;
  }
}
