// Stand-in for the database plug-in's data source of a JDBC driver: its name, driver class, URL and account as set, and the server's version once connected.
package com.intellij.database.dataSource;

public class LocalDataSource {
  private final String myName;
  private final String myDriverClass;
  private final String myUrl;
  private final String myUsername;
  private final String myPassword;
  private volatile String myDatabaseProductVersion;

  public LocalDataSource(String name, String driverClass, String url, String username, String password) {
    myName = name;
    myDriverClass = driverClass;
    myUrl = url;
    myUsername = username;
    myPassword = password;
  }

  public String getName() {
    return myName;
  }

  public String getDriverClass() {
    return myDriverClass;
  }

  public String getUrl() {
    return myUrl;
  }

  public String getUsername() {
    return myUsername;
  }

  public String getPassword() {
    return myPassword;
  }

  public String getDatabaseProductVersion() {
    return myDatabaseProductVersion;
  }

  public void setDatabaseProductVersion(String version) {
    myDatabaseProductVersion = version;
  }
}
