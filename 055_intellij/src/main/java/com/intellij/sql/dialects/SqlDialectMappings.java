/*
 * Keeps a per-project, per-file choice of SQL dialect, stored under the SqlDialectMappings state
 * in the project file or in sqldialects.xml for directory-based projects. Lookups fall back to the
 * generic dialect when nothing is mapped. After each change made through setMapping or
 * setMappings, the whole mapping table is copied through SqlDialectMappingUtilsKt so both stores
 * agree. Only non-injectable SQL dialects are offered as choices.
 */
package com.intellij.sql.dialects;

import com.intellij.lang.InjectableLanguage;
import com.intellij.lang.Language;
import com.intellij.lang.LanguagePerFileMappings;
import com.intellij.lang.LanguageUtil;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.components.StorageScheme;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.impl.FilePropertyPusher;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.psi.SqlDialectPusher;
import com.intellij.sql.psi.SqlLanguage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@State(name = "SqlDialectMappings", storages = {
  @Storage(file = "$PROJECT_FILE$"),
  @Storage(file = "$PROJECT_CONFIG_DIR$/sqldialects.xml", scheme = StorageScheme.DIRECTORY_BASED)
}
)
public class SqlDialectMappings extends LanguagePerFileMappings<SqlLanguageDialect> {
  // Key handed to getMappingInner by the project-less static lookup.
  public static final Key<SqlLanguageDialect> SQL_DIALECT_KEY = Key.create("SQL_LANGUAGE_DIALECT");
  
  // One pusher per mappings instance, so getFilePropertyPusher returns the same object on every
  // call.
  private final SqlDialectPusher myPusherInstance = new SqlDialectPusher();

  public static SqlDialectMappings getInstance(Project project) {
    return ServiceManager.getService(project, SqlDialectMappings.class);
  }

  @Override
  protected FilePropertyPusher<SqlLanguageDialect> getFilePropertyPusher() {
    return myPusherInstance;
  }

  @NotNull 
  public static SqlLanguageDialectEx getDefaultSqlDialect() {
    return SqlDialects.GENERIC;
  }

  @NotNull 
  public static SqlLanguageDialect getMapping(@Nullable Project project, @Nullable VirtualFile virtualFile) {
    // With a project the Kotlin helper answers; without one, getMappingInner is asked with a null
    // project, and a null answer becomes the generic dialect, so this never returns null.
    if (project != null) {
      return SqlDialectMappingUtilsKt.getDialectMapping(project, virtualFile);
    }
    SqlLanguageDialect newDialect = getMappingInner(virtualFile, null, SQL_DIALECT_KEY);
    return newDialect == null ? getDefaultSqlDialect() : newDialect;
  }

  public SqlDialectMappings(Project project) {
    super(project);
  }

  @NotNull
  @Override
  public SqlLanguageDialect getMapping(@Nullable VirtualFile file) {
    return (super.getMapping(file));
  }

  /** The mappings are copied into the project's workspace entities, where the files' dialects are read. */
  @Override
  public void setMapping(@Nullable VirtualFile file, @Nullable SqlLanguageDialect value) {
    super.setMapping(file, value);
    // getMappings() is read after super has applied the change, so the complete updated table is
    // sent, not just the one entry.
    SqlDialectMappingUtilsKt.setDialectMappingsSync(getProject(), getMappings(), false);
  }

  @Override
  public void setMappings(Map<VirtualFile, SqlLanguageDialect> mappings) {
    super.setMappings(mappings);
    SqlDialectMappingUtilsKt.setDialectMappingsSync(getProject(), getMappings(), false);
  }

  @NotNull
  @Override
  public SqlLanguageDialect getDefaultMapping(@Nullable VirtualFile file) {
    return getDefaultSqlDialect();
  }
  
  @Override
  protected String serialize(SqlLanguageDialect value) {
    // Dialects are persisted by their ID string rather than by display name.
    return value.getID();
  }

  @Override
  public List<SqlLanguageDialect> getAvailableValues() {
    return getAvailableDialects();
  }

  public static List<SqlLanguageDialect> getAvailableDialects() {
    List<SqlLanguageDialect> result = new ArrayList<SqlLanguageDialect>();
    // A fresh list is built on each call; injectable dialects and languages that are not
    // SqlLanguageDialect are skipped.
    for (Language language : LanguageUtil.getLanguageDialects(SqlLanguage.INSTANCE)) {
      if (!(language instanceof InjectableLanguage) && language instanceof SqlLanguageDialect) {
        result.add((SqlLanguageDialect)language);
      }
    }
    return result;
  }
}
