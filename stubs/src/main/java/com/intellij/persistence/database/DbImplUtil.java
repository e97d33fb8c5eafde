// Stand-in for the persistence plug-in's database helpers: plain.
package com.intellij.persistence.database;

import com.intellij.lang.Language;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.psi.PsiFile;

public class DbImplUtil {
  public static DatabaseDialect getDatabaseDialect(DbDataSourceElement element) {
    return null;
  }

  /** The data source a file is bound to whatever its mappings say; null when none is. */
  public static DbDataSourceElement getForcedDataSource(PsiFile file) {
    return null;
  }

  public static Language getSqlDialect(DbDataSourceElement element) {
    return null;
  }
}
