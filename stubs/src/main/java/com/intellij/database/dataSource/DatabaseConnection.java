// Stand-in for the database plug-in's connection of a session: a JDBC connection to a data source, used directly.
package com.intellij.database.dataSource;

import com.intellij.database.Dbms;
import com.intellij.database.remote.jdbc.RemoteConnection;

/**
 * Wraps the data source and its JDBC connection directly, and read-only mode goes straight to that
 * connection.
 */
public class DatabaseConnection {
  private final DatabaseConnectionPoint myConnectionPoint;
  private final RemoteConnection myRemoteConnection;

  public DatabaseConnection(LocalDataSource dataSource, java.sql.Connection connection) {
    myConnectionPoint = new DatabaseConnectionPoint(dataSource);
    myRemoteConnection = new RemoteConnection(connection);
  }

  public DatabaseConnectionPoint getConnectionPoint() {
    return myConnectionPoint;
  }

  public RemoteConnection getRemoteConnection() {
    return myRemoteConnection;
  }

  public Dbms getDbms() {
    return myConnectionPoint.getDataSource().getDbms();
  }

  public void setReadOnly(boolean readOnly) throws java.sql.SQLException {
    myRemoteConnection.setReadOnly(readOnly);
  }
}
