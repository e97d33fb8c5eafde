// Stand-in for the database plug-in's description of a foreign key: plain.
package com.intellij.database.model.info;

public interface DatabaseForeignKeyInfo extends DatabaseTableKeyInfo {
  default DatabaseTableLongInfo getRefTable() {
    return null;
  }

  default String[] getRefColumnNames() {
    return new String[0];
  }

  /** The referenced column at the index; none is modelled. */
  default DatabaseColumnInfo getRefColumn(int index) {
    return null;
  }
}
