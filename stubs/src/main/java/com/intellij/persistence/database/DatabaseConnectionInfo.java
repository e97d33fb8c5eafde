// Stand-in for the host's DatabaseConnectionInfo: plain.
package com.intellij.persistence.database;

public interface DatabaseConnectionInfo {
  default String getUrl() {
    return null;
  }

  default String getDriverClass() {
    return null;
  }

  default String getUsername() {
    return null;
  }

  default String getPassword() {
    return null;
  }
}
