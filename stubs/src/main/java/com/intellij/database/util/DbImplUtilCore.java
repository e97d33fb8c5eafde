// Stand-in for the database plug-in's core helpers: plain.
package com.intellij.database.util;

import com.intellij.database.Dbms;
import com.intellij.database.remote.jdbc.helpers.JdbcHelper;

public class DbImplUtilCore {
  /** How the rows of a definition query are joined into one text: plain. */
  public static class ConcatenationProps {
  }

  public static JdbcHelper getJdbcHelper(Dbms dbms) {
    return new JdbcHelper();
  }

  /** The data source a file is bound to whatever its mappings say, as the persistence helpers give it; null when none is. */
  public static com.intellij.persistence.database.psi.DbDataSourceElement getForcedDataSource(com.intellij.psi.PsiFile file) {
    return com.intellij.persistence.database.DbImplUtil.getForcedDataSource(file);
  }

  /** The local data source a data source element wraps; null for another. */
  public static com.intellij.database.dataSource.LocalDataSource getMaybeLocalDataSource(com.intellij.persistence.database.psi.DbDataSourceElement dataSource) {
    Object delegate = unwrapDS(dataSource);
    return delegate instanceof com.intellij.database.dataSource.LocalDataSource ? (com.intellij.database.dataSource.LocalDataSource)delegate : null;
  }

  /** The data source a data source element wraps (a local or an SQL files data source); null for none. */
  public static Object unwrapDS(com.intellij.persistence.database.psi.DbDataSourceElement dataSource) {
    return dataSource == null ? null : dataSource.getDelegate();
  }
}
