// Stand-in for the persistence plug-in's description of a table: plain.
package com.intellij.persistence.database;

public interface DatabaseTableInfo {
  default String getName() {
    return null;
  }

  default TableType getTableType() {
    return TableType.TABLE;
  }

  default String getSchema() {
    return null;
  }

  default String getCatalog() {
    return null;
  }
}
