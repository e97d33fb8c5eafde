package com.intellij.sql;

import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.generic.GenericDialect;

import java.util.List;

/**
 * The SQL dialects by name. A dialect whose class is not in the build stands as null.
 */
public class SqlDialects {
  public static final SqlLanguageDialectEx GENERIC = GenericDialect.INSTANCE;
  public static final SqlLanguageDialectEx H2 = find("h2.H2Dialect");
  public static final SqlLanguageDialectEx HSQL = find("hsqldb.HsqldbDialect");
  public static final SqlLanguageDialectEx MYSQL = find("mysql.MysqlDialect");
  public static final SqlLanguageDialectEx POSTGRES = find("postgresql.PostgresqlDialect");
  public static final SqlLanguageDialectEx SYBASE = find("sybase.SybaseDialect");
  public static final SqlLanguageDialectEx TSQL = find("tsql.TsqlDialect");

  private SqlDialects() {
  }

  /** The dialects a file can be written in: those based on SQL itself, not injected ones. */
  public static List<SqlLanguageDialect> getTopLevelSqlDialects() {
    return SqlDialectMappings.getAvailableDialects();
  }

  private static SqlLanguageDialectEx find(String className) {
    try {
      return (SqlLanguageDialectEx)Class.forName("com.intellij.sql.dialects." + className).getField("INSTANCE").get(null);
    }
    catch (ReflectiveOperationException e) {
      return null;
    }
  }
}
