// Stand-in for the database plug-in's per-server JDBC helper: plain, LIKE nowhere supported.
package com.intellij.database.remote.jdbc.helpers;

public class JdbcHelper {
  public enum LikeSupport {
    NONE;

    public boolean isSupported(boolean inUpdate) {
      return false;
    }
  }

  /** Whether LIKE takes an ESCAPE clause: not known here. */
  public boolean supportsEscape() {
    return false;
  }

  /** The value with the LIKE pattern characters escaped where asked: plain, as given. */
  public Object escapeSqlRegex(Object value, boolean needsEscaping) {
    return value;
  }

  public boolean isZonedTimestampColumn(String typeName, int type) {
    return false;
  }

  public boolean isZonedTimeColumn(String typeName) {
    return false;
  }

  public LikeSupport getLikeSupport() {
    return LikeSupport.NONE;
  }
}
