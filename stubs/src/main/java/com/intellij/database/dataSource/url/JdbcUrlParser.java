// Stand-in for the database plug-in's parsed JDBC URL: its parameters by name.
package com.intellij.database.dataSource.url;

import java.util.Map;

public class JdbcUrlParser {
  private final Map<String, String> myParameters;

  public JdbcUrlParser(Map<String, String> parameters) {
    myParameters = parameters;
  }

  public String getParameter(String name) {
    return myParameters.get(name);
  }
}
