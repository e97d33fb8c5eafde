// Stand-in for the database plug-in's result set served by its JDBC process: the JDBC result set, read directly.
package com.intellij.database.remote.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RemoteResultSet {
  private final ResultSet myResultSet;

  public RemoteResultSet(ResultSet resultSet) {
    myResultSet = resultSet;
  }

  public boolean next() throws SQLException {
    return myResultSet.next();
  }

  public String getString(int column) throws SQLException {
    return myResultSet.getString(column);
  }

  public Object getObject(int column) throws SQLException {
    return myResultSet.getObject(column);
  }

  public RemoteResultSetMetaData getMetaData() throws SQLException {
    return new RemoteResultSetMetaData(myResultSet.getMetaData());
  }

  /** The next rows' values, as many as the options ask for. */
  public List<Object[]> getObjects(DataRetrievingOptions options) throws SQLException {
    int count = myResultSet.getMetaData().getColumnCount();
    List<Object[]> rows = new ArrayList<>();
    while (rows.size() < options.count && myResultSet.next()) {
      Object[] row = new Object[count];
      for (int i = 0; i < count; i++) row[i] = myResultSet.getObject(i + 1);
      rows.add(row);
    }
    return rows;
  }

  public static class DataRetrievingOptions {
    public final int count;

    /** The row count; the stand-in reads values whole, however long, and as the driver gives them. */
    public DataRetrievingOptions(int count, int maxLobLength, boolean strict) {
      this.count = count;
    }
  }
}
