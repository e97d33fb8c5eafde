// Stand-in for the persistence plug-in's description of a table key: plain.
package com.intellij.persistence.database;

public interface DatabaseTableKeyInfo {
  default String getName() {
    return null;
  }
}
