/*
 * Attaches a SQL language dialect to files and directories as a pushed file property. The dialect
 * is saved under a persistent string key as its language ID and read back by looking that ID up
 * among the known dialects. A file's own value comes from its data source when it is a database
 * source file whose data source is found, and otherwise from the project's dialect mapping.
 * Modules contribute no value. Files are accepted only when their name maps to the SQL file type,
 * while every directory is accepted. A change is reported to the project's property updater,
 * limited to accepted files.
 */
package com.intellij.sql.psi;

import com.intellij.FilePropertyPusherBase;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dataSource.srcStorage.DbSrcUtilsCore;
import com.intellij.database.util.DbSqlUtilCore;
import com.intellij.database.util.SqlDialects;
import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.impl.PushedFilePropertiesUpdater;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.newvfs.FileAttribute;
import com.intellij.psi.FilePropertyKey;
import com.intellij.psi.FilePropertyKeyImpl;
import com.intellij.sql.SqlFileType;
import com.intellij.sql.dialects.SqlDialectImplUtilCore;
import com.intellij.sql.dialects.SqlDialectMappingUtilsKt;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.SqlLanguageDialectEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SqlDialectPusher extends FilePropertyPusherBase<SqlLanguageDialect> {
  /**
   * The value is stored in a file attribute identified as sql_dialect with version 4, so it
   * survives restarts. It round-trips through Language::getID when written and
   * SqlDialects::findDialectById when read.
   */
  public static final FilePropertyKey<SqlLanguageDialect> SQL_DIALECT_KEY =
    FilePropertyKeyImpl.createPersistentStringKey("SQL_LANGUAGE_DIALECT", new FileAttribute("sql_dialect", 4, true),
                                                  Language::getID, SqlDialects::findDialectById);

  @Override
  public @NotNull FilePropertyKey<SqlLanguageDialect> getFilePropertyKey() {
    return SQL_DIALECT_KEY;
  }

  @Override
  public boolean pushDirectoriesOnly() {
    // Returning false makes individual files eligible as well as directories, and acceptsFile then
    // narrows which files qualify.
    return false;
  }

  /**
   * The type is resolved from the name alone, so the file's content plays no part in whether it is
   * accepted.
   */
  private static FileType getFileType(VirtualFile fileOrDir) {
    return FileTypeRegistry.getInstance().getFileTypeByFileName(fileOrDir.getNameSequence());
  }

  @Override
  public @NotNull SqlLanguageDialect getDefaultValue() {
    final SqlLanguageDialectEx sqlLanguageDialect = SqlDialectImplUtilCore.getDefaultSqlDialect();
    return sqlLanguageDialect;
  }

  @Override
  public SqlLanguageDialect getImmediateValue(@NotNull Project project, @Nullable VirtualFile file) {
    if (DbSrcUtilsCore.isDbSrcFile(file)) {
      // db source files use the dialect of their data source, if it is known
      LocalDataSource dataSource = DbSrcUtilsCore.findDataSource(file);
      if (dataSource != null) {
        return DbSqlUtilCore.getSqlDialect(dataSource);
      }
    }

    // Reached for ordinary files, and also for database source files whose data source could not
    // be located.
    return SqlDialectMappingUtilsKt.getImmediateDialectMapping(project, file);
  }

  @Override
  public SqlLanguageDialect getImmediateValue(@NotNull Module module) {
    // Modules supply no dialect of their own.
    return null;
  }

  @Override
  public boolean acceptsFile(@NotNull VirtualFile file, @NotNull Project project) {
    return SqlFileType.INSTANCE.equals(getFileType(file));
  }

  @Override
  public boolean acceptsDirectory(@NotNull VirtualFile file, @NotNull Project project) {
    // Every directory is accepted regardless of its contents, and per-file filtering is left to
    // acceptsFile.
    return true;
  }

  @Override
  public void propertyChanged(@NotNull Project project, @NotNull VirtualFile fileOrDir, @NotNull SqlLanguageDialect actualProperty) {
    PushedFilePropertiesUpdater updater = PushedFilePropertiesUpdater.getInstance(project);
    // Only files that pass acceptsFile are refreshed, so non-SQL files under a changed directory
    // are left alone. The new value in actualProperty is not used here.
    updater.filePropertiesChanged(fileOrDir, vf -> acceptsFile(vf, project));
  }
}
