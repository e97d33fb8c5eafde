package com.intellij.database.util;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** SQL helpers of the database tools: the SQL dialects of files and data sources. */
public final class DbSqlUtil {
  private DbSqlUtil() {
  }

  /** The SQL dialect the file is written in; null for a file of another language. */
  @Nullable
  public static SqlLanguageDialect getSqlDialect(@Nullable PsiFile file) {
    return file != null && file.getLanguage() instanceof SqlLanguageDialect ? (SqlLanguageDialect)file.getLanguage() : null;
  }

  @NotNull
  public static SqlLanguageDialect getGenericDialect() {
    return SqlDialects.GENERIC;
  }

  /** The dialect the data source names (its own, else its driver's), by id; the generic one where it names none known. */
  @NotNull
  public static SqlLanguageDialect getSqlDialect(@Nullable Project project, @NotNull LocalDataSource dataSource) {
    String id = dataSource.getDefaultDialect();
    for (SqlLanguageDialect dialect : SqlDialectMappings.getAvailableDialects()) {
      if (dialect.getID().equals(id)) return dialect;
    }
    return getGenericDialect();
  }
}
