// Stand-in for the database plug-in's helpers for calls into its JDBC process: the calls run here.
package com.intellij.database.remote.jdbc.helpers;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.ThrowableRunnable;

import java.sql.SQLException;

public final class JdbcNativeUtil {
  private JdbcNativeUtil() {
  }

  /** Runs the work; a failure is logged, not thrown. */
  public static void performSafe(ThrowableRunnable<Exception> work) {
    try {
      work.run();
    }
    catch (Exception e) {
      Logger.getInstance(JdbcNativeUtil.class).warn(e);
    }
  }

  /** Runs the work; a failure comes back as an SQLException. */
  public static void performRemote(ThrowableRunnable<Exception> work) throws SQLException {
    try {
      work.run();
    }
    catch (SQLException e) {
      throw e;
    }
    catch (Exception e) {
      throw new SQLException(e);
    }
  }

  public static java.sql.Date createSqlDate(java.util.Date date) {
    return new java.sql.Date(date.getTime());
  }
}
