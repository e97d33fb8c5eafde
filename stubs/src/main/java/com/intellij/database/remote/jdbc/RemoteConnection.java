// Stand-in for the database plug-in's connection served by its JDBC process: the JDBC connection, called directly.
package com.intellij.database.remote.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

public class RemoteConnection {
  private final Connection myConnection;

  public RemoteConnection(Connection connection) {
    myConnection = connection;
  }

  public Connection getJdbcConnection() {
    return myConnection;
  }

  public void setCatalog(String catalog) throws SQLException {
    myConnection.setCatalog(catalog);
  }

  public void setSchema(String schema) throws SQLException {
    myConnection.setSchema(schema);
  }

  public void setReadOnly(boolean readOnly) throws SQLException {
    myConnection.setReadOnly(readOnly);
  }
}
