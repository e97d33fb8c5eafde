// Stand-in for the database plug-in's kind of table: the kinds.
package com.intellij.database.model;

public enum TableType {
  TABLE, VIEW, SYSTEM_TABLE;

  public static boolean isTable(TableType type) {
    return type == TABLE || type == SYSTEM_TABLE;
  }
}
