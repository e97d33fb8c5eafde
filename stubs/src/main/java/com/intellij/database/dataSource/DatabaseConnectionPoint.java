// Stand-in for the database plug-in's point a connection is made to: the data source alone.
package com.intellij.database.dataSource;

public class DatabaseConnectionPoint {
  private final LocalDataSource myDataSource;

  public DatabaseConnectionPoint(LocalDataSource dataSource) {
    myDataSource = dataSource;
  }

  public LocalDataSource getDataSource() {
    return myDataSource;
  }
}
