// Stand-in for the persistence plug-in's kind of table: the kinds, and which hold rows of their own.
package com.intellij.persistence.database;

public enum TableType {
  TABLE, VIEW, SYSTEM_TABLE, SEQUENCE;

  /** Whether rows of the kind are a table's own (a table or system table, not a view or sequence). */
  public static boolean isTable(TableType type) {
    return type == TABLE || type == SYSTEM_TABLE;
  }
}
