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
}
