package com.intellij.sql.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A project's SQL services: the dialects mapped to files.
 */
public class SqlPsiFacade {
  private final Project myProject;

  private SqlPsiFacade(@NotNull Project project) {
    myProject = project;
  }

  @NotNull
  public static SqlPsiFacade getInstance(@NotNull Project project) {
    return new SqlPsiFacade(project);
  }

  /** The dialect of the file: its own mapping, else its nearest mapped folder's, else the default. */
  @NotNull
  public SqlLanguageDialect getDialectMapping(@Nullable VirtualFile file) {
    return SqlDialectMappings.getInstance(myProject).getMapping(file);
  }

  public void setDialectMapping(@Nullable VirtualFile file, @Nullable SqlLanguageDialect dialect) {
    SqlDialectMappings.getInstance(myProject).setMapping(file, dialect);
  }
}
