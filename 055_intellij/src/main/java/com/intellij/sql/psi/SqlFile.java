package com.intellij.sql.psi;

import com.intellij.psi.PsiFile;
import com.intellij.sql.dialects.SqlLanguageDialect;
import java.util.List;

/**
 * An SQL file: its dialect and its statements.
 */
public interface SqlFile extends PsiFile, SqlElement {
  SqlLanguageDialect getSqlLanguage();

  List<SqlStatement> getDdl();

  SqlResolveCache getResolveCache();
}
