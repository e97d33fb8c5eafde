/*
 * Resolves which SQL dialect applies to a virtual file, falling back in order from a dialect the
 * file already carries, to an explicitly configured dialect, to the dialect mappings or the
 * default dialect. The configured lookup first unwraps light files to their originals. It then
 * tries database-source files (a stored key value or their data source), the light file's own
 * language, database element files, a root-type substitution and a JDBC console. Last, it reads
 * the dialect mappings inside a read action. The copyFileMapping flag only picks which of the two
 * mapping functions is queried.
 */
package com.intellij.sql.psi;

import com.intellij.database.console.JdbcConsoleCore;
import com.intellij.database.console.JdbcConsoleProviderCore;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dataSource.srcStorage.DbSrcUtilsCore;
import com.intellij.database.util.DbSqlUtilCore;
import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.ide.scratch.RootType;
import com.intellij.injected.editor.VirtualFileWindow;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageUtil;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlDialectMappingUtilsKt;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.util.ObjectUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SqlLanguageUtils {
  @NotNull
  public static SqlLanguageDialect getSqlLanguage(@NotNull VirtualFile file, @NotNull Project project) {
    // Passes copyFileMapping as false, so the final mapping lookup uses
    // getConfiguredDialectMapping; when nothing is configured, the default dialect is returned
    // instead of null.
    return ObjectUtils.chooseNotNull(getConfiguredSqlLanguageDialect(file, project, false),
                                     SqlDialectMappings.getDefaultSqlDialect());
  }

  /**
   * Returns the PSI language of {@code file} if it is an SQL dialect, otherwise the dialect from the dialect mapping.
   */
  @NotNull
  public static SqlLanguageDialect getSqlLanguageDialect(@Nullable VirtualFile file, @Nullable Project project) {
    // With a null project no PSI language is looked up, so the result comes from getDialectMapping
    // with a null project.
    Language language = project == null ? null : LanguageUtil.getLanguageForPsi(project, file);
    if (language instanceof SqlLanguageDialect) {
      return (SqlLanguageDialect)language;
    }
    return SqlDialectMappingUtilsKt.getDialectMapping(project, file);
  }


  /**
   * Get SQL-like dialect for given {@code file} that is not {@link SqlLanguage}. If dialect is not defined explicitly for the {@code file}, null is returned.
   */
  public static @Nullable SqlLanguageDialect getConfiguredSqlLanguageDialect(@Nullable VirtualFile file, @NotNull Project project) {
    // This overload fixes copyFileMapping to true, so mapping lookups go through
    // getDirectlyConfiguredDialectMapping.
    return getConfiguredSqlLanguageDialect(file, project, true);
  }

  public static @Nullable SqlLanguageDialect getConfiguredSqlLanguageDialect(@Nullable VirtualFile file,
                                                                             @NotNull Project project,
                                                                             boolean copyFileMapping) {
    {
      VirtualFile originalFile;
      // Follows the chain of originals, so a light copy of a light copy resolves to the first file
      // without an original; a light file whose original is null stays as it is.
      while (file instanceof LightVirtualFile && ((originalFile = ((LightVirtualFile)file).getOriginalFile())) != null) {
        file = originalFile;
      }
    }

    // Database-source files skip every later check: the value stored under SQL_DIALECT_KEY wins
    // over the data source's dialect, and the result can be null.
    if (DbSrcUtilsCore.isDbSrcFile(file)) {
      SqlLanguageDialect persistentLanguage = SqlDialectMappings.SQL_DIALECT_KEY.get(file);
      return persistentLanguage != null ? persistentLanguage : getSqlLanguageFromDataSource(file);
    }

    SqlLanguageDialect language = getSqlLanguageFromFile(file, project, copyFileMapping);
    // For an injected-fragment window, the fallback mapping is queried on its delegate file; for
    // any other file, the mapping is queried with a null file.
    VirtualFile virtualFile = (file instanceof VirtualFileWindow) ? ((VirtualFileWindow)file).getDelegate() : null;
    return language != null ? language : getSqlLanguageFromMapping(project, virtualFile, copyFileMapping);
  }

  private static @Nullable SqlLanguageDialect getSqlLanguageFromFile(@Nullable VirtualFile file,
                                                                     @NotNull Project project,
                                                                     boolean copyFileMapping) {
    // A light file answers with its own language unless that language is plain SqlLanguage on a
    // non-window file; tryCast yields null when the language is not a dialect, which leaves the
    // decision to the caller's mapping fallback.
    if (file instanceof LightVirtualFile && (((LightVirtualFile)file).getLanguage() != SqlLanguage.INSTANCE || file instanceof VirtualFileWindow)) {
      return ObjectUtils.tryCast(((LightVirtualFile)file).getLanguage(), SqlLanguageDialect.class);
    }
    if (file instanceof DatabaseElementVirtualFileImpl) {
      return DbSqlUtilCore.getSqlDialect(((DatabaseElementVirtualFileImpl)file).findDataSource(project));
    }

    RootType rootType = RootType.forFile(file);
    // A root type may substitute a language for the file; a substitution that is not an SQL
    // dialect is ignored and the search continues.
    SqlLanguageDialect result = rootType == null ? null : ObjectUtils.tryCast(rootType.substituteLanguage(project, file), SqlLanguageDialect.class);
    if (result != null) {
      return result;
    }

    JdbcConsoleCore console = JdbcConsoleProviderCore.getValidConsole(project, file);
    // Files that are not a valid console's file fall back to the mapping configured for the file
    // itself.
    if (console == null) return getSqlLanguageFromMapping(project, file, copyFileMapping);
    return resolveDialectForJdbcConsole(console, copyFileMapping);
  }

  private static @NotNull SqlLanguageDialect resolveDialectForJdbcConsole(JdbcConsoleCore console, boolean copyFileMapping) {
    SqlLanguageDialect consoleMapping = getSqlLanguageFromMapping(console.getProject(), console.getVirtualFile(), copyFileMapping);
    SqlLanguageDialect dataSourceDialect = DbSqlUtilCore.getSqlDialect(console.getDataSource());
    // Example: when the console file is mapped to a dialect whose base dialect is the data
    // source's dialect, the mapping is returned; an unrelated mapping or no mapping yields the
    // data source's dialect.
    if (consoleMapping != null && consoleMapping.getBaseDialect() == dataSourceDialect) {
      // the mapped dialect is preferred when it is based on the data source's dialect
      return consoleMapping;
    }
    return dataSourceDialect;
  }

  private static @Nullable SqlLanguageDialect getSqlLanguageFromDataSource(@NotNull VirtualFile file) {
    LocalDataSource source = DbSrcUtilsCore.findDataSource(file);
    return source == null ? null : DbSqlUtilCore.getSqlDialect(source);
  }

  private static @Nullable SqlLanguageDialect getSqlLanguageFromMapping(@NotNull Project project,
                                                                        @Nullable VirtualFile virtualFile,
                                                                        boolean copyFileMapping) {
    // ReadAction.compute runs the mapping query under the read lock, so callers need not hold it
    // themselves.
    return ReadAction.compute(() -> copyFileMapping
                                    ? SqlDialectMappingUtilsKt.getDirectlyConfiguredDialectMapping(project, virtualFile)
                                    : SqlDialectMappingUtilsKt.getConfiguredDialectMapping(project, virtualFile));
  }
}
