// Stand-in for the persistence plug-in's description of a table column: plain.
package com.intellij.persistence.database;

/**
 * Defaults here are fixed; the plug-in leaves these methods abstract.
 */
public interface DatabaseColumnInfo extends DatabaseTypedElementInfo {
  DatabaseColumnInfo[] EMPTY_ARRAY = new DatabaseColumnInfo[0];

  default DatabaseTableLongInfo getTable() {
    return null;
  }

  default String getDefault() {
    return null;
  }

  default String getRemarks() {
    return null;
  }

  default boolean isNullable() {
    return true;
  }

  default boolean isAutoIncrement() {
    return false;
  }

  default boolean isInsertable() {
    return true;
  }

  default boolean isUpdatable() {
    return true;
  }
}
