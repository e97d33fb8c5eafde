// Stand-in for the database plug-in's per-server JDBC helper: plain, LIKE nowhere supported.
package com.intellij.database.remote.jdbc.helpers;

public class JdbcHelper {
  public enum LikeSupport {
    NONE;

    public boolean isSupported(boolean inUpdate) {
      return false;
    }
  }

  public LikeSupport getLikeSupport() {
    return LikeSupport.NONE;
  }
}
