package com.intellij.sql;

import com.intellij.lang.Language;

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
  public static final SqlLanguageDialectEx DB2 = find("db2.Db2Dialect");
  public static final SqlLanguageDialectEx SQL92 = find("sql92.Sql92Dialect");
  public static final SqlLanguageDialectEx ORACLE = find("oracle.OracleDialect");
  public static final SqlLanguageDialectEx ORACLE_PLUS = find("oracle.plus.OrapDialect");
  public static final SqlLanguageDialectEx POSTGRES_PL = find("postgresql.PostgresqlDialect$PlDialect");

  private SqlDialects() {
  }

  /** The dialects a file can be written in: those based on SQL itself, not injected ones. */
  public static List<SqlLanguageDialect> getTopLevelSqlDialects() {
    return SqlDialectMappings.getAvailableDialects();
  }

  public static boolean isGenericDialect(Language dialect) {
    return dialect == GENERIC;
  }

  /** The dialect registered under the language id; null when none is. */
  public static SqlLanguageDialect findDialectById(String id) {
    Language language = Language.findLanguageByID(id);
    return language instanceof SqlLanguageDialect ? (SqlLanguageDialect)language : null;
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
