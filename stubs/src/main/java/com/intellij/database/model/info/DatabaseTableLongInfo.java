// Stand-in for the database plug-in's description of a table: plain.
package com.intellij.database.model.info;

public interface DatabaseTableLongInfo {
  default String getName() {
    return null;
  }

  default DatabaseTableKeyInfo getPrimaryKey() {
    return null;
  }
}
