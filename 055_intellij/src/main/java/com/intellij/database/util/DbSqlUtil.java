package com.intellij.database.util;

import com.intellij.psi.PsiFile;
import com.intellij.sql.dialects.SqlLanguageDialect;

import org.jetbrains.annotations.Nullable;

/** SQL helpers of the database tools. */
public final class DbSqlUtil {
  private DbSqlUtil() {
  }

  /** The SQL dialect the file is written in; null for a file of another language. */
  @Nullable
  public static SqlLanguageDialect getSqlDialect(@Nullable PsiFile file) {
    return file != null && file.getLanguage() instanceof SqlLanguageDialect ? (SqlLanguageDialect)file.getLanguage() : null;
  }
}
