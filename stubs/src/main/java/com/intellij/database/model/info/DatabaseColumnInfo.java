// Stand-in for the database plug-in's description of a table column: plain.
package com.intellij.database.model.info;

public interface DatabaseColumnInfo {
  String getName();

  default String getDefault() {
    return null;
  }

  default boolean isNullable() {
    return true;
  }

  default boolean isAutoIncrement() {
    return false;
  }

  default boolean isForeign() {
    return false;
  }

  default DatabaseTableLongInfo getTable() {
    return null;
  }
}
