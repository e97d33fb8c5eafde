// Stand-in for the database plug-in's core helpers: plain.
package com.intellij.database.util;

import com.intellij.database.Dbms;
import com.intellij.database.remote.jdbc.helpers.JdbcHelper;

public class DbImplUtilCore {
  /** How the rows of a definition query are joined into one text: plain. */
  public static class ConcatenationProps {
  }

  public static JdbcHelper getJdbcHelper(Dbms dbms) {
    return new JdbcHelper();
  }
}
