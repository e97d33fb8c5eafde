// Stand-in for the database plug-in's parsed JDBC URL: plain, no URL is parsed (see JdbcUrlParserUtil).
package com.intellij.database.dataSource.url;

public class JdbcUrlParser {
  public String getParameter(String name) {
    return null;
  }
}
