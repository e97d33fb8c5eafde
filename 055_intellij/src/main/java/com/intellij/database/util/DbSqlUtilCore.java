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

  /** The SQL dialect written for the server; the generic one where none is. */
  public static com.intellij.sql.dialects.SqlLanguageDialect getSqlDialect(Dbms dbms) {
    for (com.intellij.sql.dialects.SqlLanguageDialect dialect : com.intellij.sql.dialects.SqlDialectMappings.getAvailableDialects()) {
      if (dialect.getDbms() == dbms) return dialect;
    }
    return com.intellij.sql.SqlDialects.GENERIC;
  }

  /** The server a language's SQL dialect is written for; UNKNOWN for another language. */
  public static Dbms getDbms(com.intellij.lang.Language language) {
    return language instanceof com.intellij.sql.dialects.SqlLanguageDialect ? ((com.intellij.sql.dialects.SqlLanguageDialect)language).getDbms()
                                                                            : Dbms.UNKNOWN;
  }

  /** The project's data sources; where only matching ones are asked for, those of the dialect's server (all for a dialect of none). */
  public static com.intellij.util.containers.JBIterable<com.intellij.database.psi.DbDataSource> getAppropriateDataSources(
    com.intellij.database.dialects.DatabaseDialect dialect, com.intellij.openapi.vfs.VirtualFile file, com.intellij.openapi.project.Project project,
    boolean includeGlobal, boolean matchingOnly) {
    com.intellij.util.containers.JBIterable<com.intellij.database.psi.DbDataSource> all =
      com.intellij.util.containers.JBIterable.from(com.intellij.database.psi.DbPsiFacade.getInstance(project).getDataSources());
    return !matchingOnly || dialect.getDbms() == Dbms.UNKNOWN ? all : all.filter(ds -> ds.getDbms() == dialect.getDbms());
  }
}
