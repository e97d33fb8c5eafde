// Stand-in for the database plug-in's core helpers: plain; a database file's data source is its table's.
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

  /** The data source of a database file: its table's, where the file is a table's. */
  public static com.intellij.database.model.DasDataSource findDataSource(com.intellij.openapi.project.Project project, com.intellij.openapi.vfs.VirtualFile file) {
    com.intellij.database.psi.DbTableElement table =
      file instanceof com.intellij.database.vfs.DatabaseElementVirtualFileImpl ? ((com.intellij.database.vfs.DatabaseElementVirtualFileImpl)file).findTable() : null;
    Object data = table == null ? null : table.getDelegate();
    return data instanceof com.intellij.database.dataSource.DatabaseTableData ? ((com.intellij.database.dataSource.DatabaseTableData)data).getDataSource() : null;
  }

  public static boolean isInLocalDataSource(com.intellij.database.model.DasDataSource dataSource) {
    return dataSource instanceof com.intellij.database.dataSource.LocalDataSource;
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
