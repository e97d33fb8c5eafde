package com.intellij.sql.psi;

import com.intellij.database.script.ScriptModel;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.sql.script.SqlScriptModel;
import com.intellij.sql.util.SqlUtil;
import com.intellij.util.PairProcessor;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A project's SQL services: the dialects mapped to files, script models of files, files read as SQL.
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

  /** A file of the text in the dialect, that no editor holds. */
  @NotNull
  public SqlFile createROFile(@NotNull SqlLanguageDialect dialect, @NotNull String text) {
    return (SqlFile)PsiFileFactory.getInstance(myProject).createFileFromText("dummy.sql", dialect, text);
  }

  public void setDialectMapping(@Nullable VirtualFile file, @Nullable SqlLanguageDialect dialect) {
    SqlDialectMappings.getInstance(myProject).setMapping(file, dialect);
  }

  /** The statements of the file. */
  @NotNull
  public ScriptModel createScriptModel(@NotNull PsiFile file) {
    return new SqlScriptModel(file);
  }

  @NotNull
  public SqlReader createSqlReader() {
    return new SqlReader();
  }

  /** Reads a file's text as SQL of a dialect. */
  public static class SqlReader {
    /** Each top-level statement of the text parsed in the dialect, with that text. */
    public boolean processPsi(@NotNull Project project, @NotNull SqlLanguageDialect dialect, @NotNull PsiFile file,
                              @NotNull PairProcessor<CharSequence, SqlElement> processor) {
      PsiFile sql = PsiFileFactory.getInstance(project).createFileFromText(file.getName(), dialect, file.getViewProvider().getContents());
      CharSequence text = sql.getViewProvider().getContents();
      return SqlUtil.processTopLevelElements(sql, element -> processor.process(text, element));
    }
  }
}
