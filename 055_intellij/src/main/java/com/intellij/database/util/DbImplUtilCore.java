package com.intellij.database.util;

import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.psi.PsiFile;

/**
 * Data source helpers of the database model: the persistence-era ones, under the names the newer
 * code calls them by.
 */
public final class DbImplUtilCore {
  private DbImplUtilCore() {
  }

  /** The data source a file is bound to whatever its mappings say; null when none is. */
  public static DbDataSourceElement getForcedDataSource(PsiFile file) {
    return DbImplUtil.getForcedDataSource(file);
  }

  /** The data source a data source element wraps (a local or an SQL files data source); null for none. */
  public static Object unwrapDS(DbDataSourceElement dataSource) {
    return dataSource == null ? null : dataSource.getDelegate();
  }
}
