// Stand-in for the persistence plug-in's description of a table key: plain.
package com.intellij.persistence.database;

public interface DatabaseTableKeyInfo {
  default String getName() {
    return null;
  }

  default String getTableName() {
    return null;
  }

  default DatabaseTableLongInfo getTable() {
    return null;
  }

  default String[] getColumnNames() {
    return new String[0];
  }

  default int getColumnCount() {
    return 0;
  }

  default DatabaseColumnInfo getColumn(int index) {
    return null;
  }

  default boolean isUnique() {
    return false;
  }
}
