// Stand-in for the database plug-in's PostgreSQL JDBC helper: plain, no type known.
package com.intellij.database.remote.jdbc.helpers;

public class PgBaseJdbcHelper extends JdbcHelper {
  public static boolean isCustomOperatorType(String typeName) {
    return false;
  }

  public static boolean canCompare(String typeName) {
    return false;
  }
}
