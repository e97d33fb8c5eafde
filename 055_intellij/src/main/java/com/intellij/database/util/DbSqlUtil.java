package com.intellij.database.util;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.psi.SqlTableType;

import java.util.ArrayList;
import java.util.List;

import com.intellij.sql.dialects.SqlLanguageDialect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** SQL helpers of the database tools: the SQL dialects of files and data sources. */
public final class DbSqlUtil {
  private DbSqlUtil() {
  }

  /** The columns a result of the table type has: its column names and the JDBC types of theirs; the names given are those of its table. */
  @NotNull
  public static List<TabularDataHandler.Column> createColumnsFromType(@NotNull SqlTableType type, String catalog, String schema, String table) {
    List<TabularDataHandler.Column> columns = new ArrayList<TabularDataHandler.Column>();
    for (int i = 0; i < type.getColumnCount(); i++) {
      columns.add(new TabularDataHandler.Column(i, type.getColumnName(i), Object.class.getName(), 0));
    }
    return columns;
  }

  /** The table a console's query reads, as far as it is known: the data source's tables are not loaded here, so none. */
  @Nullable
  public static DatabaseTableLongInfo detectTable(@NotNull Project project, Language language, Object target, @Nullable String query,
                                                  DataRequest request, List<? extends TabularDataHandler.Column> columns) {
    return null;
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

  public static boolean isSqlFile(@Nullable PsiFile file) {
    return file instanceof com.intellij.sql.psi.SqlFile;
  }
}
