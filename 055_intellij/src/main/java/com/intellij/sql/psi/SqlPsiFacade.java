package com.intellij.sql.psi;

import com.intellij.database.script.FileBasedScriptModel;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.sql.script.SqlReader;
import com.intellij.sql.script.SqlScriptModel;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A project's SQL services: the dialects mapped to files, the statements of a file.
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

  /** The statements of the file, as a console runs them. */
  @NotNull
  public FileBasedScriptModel createScriptModel(@NotNull PsiFile file) {
    return new SqlScriptModel(file);
  }

  @NotNull
  public SqlReader createSqlReader() {
    return new SqlReader();
  }

  public void setDialectMapping(@Nullable VirtualFile file, @Nullable SqlLanguageDialect dialect) {
    SqlDialectMappings.getInstance(myProject).setMapping(file, dialect);
  }
}
