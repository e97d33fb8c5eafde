// Stand-in for the database plug-in's per-server execution helpers: one for every server; a count query's first value.
package com.intellij.database.console;

import com.intellij.database.Dbms;
import com.intellij.database.remote.jdbc.RemoteResultSet;

public class ExecutionEnvironmentHelper {
  public static final Point EP = new Point();

  public static class Point {
    public ExecutionEnvironmentHelper forDbms(Dbms dbms) {
      return new ExecutionEnvironmentHelper();
    }
  }

  /** The count in the first column of the first row; null when there is no row. */
  public Long getCountRows(RemoteResultSet resultSet) throws Exception {
    if (!resultSet.next()) return null;
    Object value = resultSet.getObject(1);
    return value instanceof Number ? ((Number)value).longValue() : null;
  }
}
