// Stand-in for the database plug-in's JDBC URL parsing: plain, no URL parsed.
package com.intellij.database.dataSource.url;

import com.intellij.database.dataSource.LocalDataSourceCore;

public final class JdbcUrlParserUtil {
  private JdbcUrlParserUtil() {
  }

  public static JdbcUrlParser parsed(LocalDataSourceCore dataSource) {
    return null;
  }
}
