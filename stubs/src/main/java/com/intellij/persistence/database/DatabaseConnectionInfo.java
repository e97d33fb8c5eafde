// Stand-in for the persistence plug-in's description of a database connection: plain.
package com.intellij.persistence.database;

public interface DatabaseConnectionInfo extends DataSourceInfo {
  default String getUsername() {
    return null;
  }
}
