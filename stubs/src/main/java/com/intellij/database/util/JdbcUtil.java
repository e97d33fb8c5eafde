// Stand-in for the database plug-in's JDBC helpers: kinds of java.sql.Types codes; statements and result sets closed, failures ignored.
package com.intellij.database.util;

import java.sql.Types;

/**
 * Sorts java.sql.Types codes into character and date-time kinds, and closes statements and result
 * sets, skipping null and swallowing SQLException.
 */
public class JdbcUtil {
  public static boolean isStringType(int jdbcType) {
    switch (jdbcType) {
      case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: case Types.NCHAR: case Types.NVARCHAR: case Types.LONGNVARCHAR:
      case Types.CLOB: case Types.NCLOB:
        return true;
      default:
        return false;
    }
  }

  public static boolean isDateTimeType(int jdbcType) {
    switch (jdbcType) {
      case Types.DATE: case Types.TIME: case Types.TIMESTAMP: case Types.TIME_WITH_TIMEZONE: case Types.TIMESTAMP_WITH_TIMEZONE:
        return true;
      default:
        return false;
    }
  }

  public static void closeStatementSafe(java.sql.Statement statement) {
    try {
      if (statement != null) statement.close();
    }
    catch (java.sql.SQLException ignored) {
    }
  }

  public static void closeResultSetSafe(java.sql.ResultSet resultSet) {
    try {
      if (resultSet != null) resultSet.close();
    }
    catch (java.sql.SQLException ignored) {
    }
  }
}
