// Stand-in for the database plug-in's data source helpers: plain, a data source element has no JDBC data source of its own.
package com.intellij.database.dataSource;

import com.intellij.persistence.database.psi.DbDataSourceElement;

public final class DataSourceFun {
  private DataSourceFun() {
  }

  public static LocalDataSource getLocalDataSource(DbDataSourceElement dataSource) {
    return null;
  }
}
