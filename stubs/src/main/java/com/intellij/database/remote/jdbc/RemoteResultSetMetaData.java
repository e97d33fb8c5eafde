// Stand-in for the database plug-in's result set description served by its JDBC process: the JDBC one, read directly.
package com.intellij.database.remote.jdbc;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class RemoteResultSetMetaData {
  private final ResultSetMetaData myMetaData;

  public RemoteResultSetMetaData(ResultSetMetaData metaData) {
    myMetaData = metaData;
  }

  public ResultSetMetaData getJdbcMetaData() {
    return myMetaData;
  }

  public int getColumnCount() throws SQLException {
    return myMetaData.getColumnCount();
  }

  public String getColumnName(int column) throws SQLException {
    return myMetaData.getColumnName(column);
  }
}
