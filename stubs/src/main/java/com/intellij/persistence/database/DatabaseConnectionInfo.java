// Stand-in for the persistence plug-in's description of a database connection: plain.
package com.intellij.persistence.database;

public interface DatabaseConnectionInfo extends DataSourceInfo {
  default String getUsername() {
    return null;
  }

  default String getUrl() {
    return null;
  }

  default String getDriverClass() {
    return null;
  }

  default String getPassword() {
    return null;
  }
}
