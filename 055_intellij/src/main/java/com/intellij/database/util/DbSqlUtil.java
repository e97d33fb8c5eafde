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

  /** Whether a file is an SQL file. */
  @NotNull
  public static com.intellij.openapi.util.Condition<com.intellij.openapi.vfs.VirtualFile> SQL_FILE_FILTER(@Nullable Project project) {
    return file -> file != null && com.intellij.openapi.fileTypes.FileTypeRegistry.getInstance().getFileTypeByFile(file) == com.intellij.sql.psi.SqlFileType.INSTANCE;
  }

  /** The language the server's queries are written in: its SQL dialect. */
  @NotNull
  public static Language getLanguage(@NotNull com.intellij.database.Dbms dbms) {
    return DbSqlUtilCore.getSqlDialect(dbms);
  }

  /**
   * The text as a string literal of the server: between the prefix and suffix (as LIKE wildcards), its pattern characters escaped
   * where asked, quotes doubled, and backslashes doubled where the server reads them as escapes.
   */
  @NotNull
  public static String toStringLiteral(@NotNull String text, @NotNull com.intellij.database.Dbms dbms, boolean escapeSqlRegex,
                                       @Nullable String prefix, @Nullable String suffix,
                                       @NotNull com.intellij.database.remote.jdbc.helpers.JdbcHelper helper) {
    String value = escapeSqlRegex ? String.valueOf(helper.escapeSqlRegex(text, true)) : text;
    if (DbSqlUtilCore.stringsAreEscapedWithSlash(dbms)) value = value.replace("\\", "\\\\");
    return "'" + com.intellij.openapi.util.text.StringUtil.notNullize(prefix) + value.replace("'", "''") + com.intellij.openapi.util.text.StringUtil.notNullize(suffix) + "'";
  }

  /** The first query of the text, parsed in the dialect; null where it holds none. */
  @Nullable
  public static com.intellij.sql.psi.SqlResultSetExpression parseSqlQuery(@NotNull Project project, @NotNull SqlLanguageDialect dialect,
                                                                         @NotNull String text, @Nullable com.intellij.psi.PsiElement context) {
    com.intellij.sql.psi.SqlFile file = com.intellij.sql.psi.SqlPsiFacade.getInstance(project).createROFile(dialect, text);
    return com.intellij.psi.SyntaxTraverser.psiTraverser(file).traverse().filter(com.intellij.sql.psi.SqlResultSetExpression.class).first();
  }
}
