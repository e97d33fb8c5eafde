// Stand-in for the database plug-in's data source helpers: the JDBC data source a data source element wraps.
package com.intellij.database.dataSource;

import com.intellij.persistence.database.psi.DbDataSourceElement;

public final class DataSourceFun {
  private DataSourceFun() {
  }

  public static LocalDataSource getLocalDataSource(DbDataSourceElement dataSource) {
    return com.intellij.database.util.DbImplUtilCore.getMaybeLocalDataSource(dataSource);
  }
}
