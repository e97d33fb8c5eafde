// Stand-in for the database plug-in's description of a table key: plain.
package com.intellij.database.model.info;

public interface DatabaseTableKeyInfo {
  default String getName() {
    return null;
  }

  /** The table the key belongs to. */
  default DatabaseTableLongInfo getTable() {
    return null;
  }

  default boolean isUnique() {
    return false;
  }

  default String[] getColumnNames() {
    return new String[0];
  }

  default int getColumnCount() {
    return getColumnNames().length;
  }

  /** The key's column at the index; none is modelled. */
  default DatabaseColumnInfo getColumn(int index) {
    return null;
  }
}
