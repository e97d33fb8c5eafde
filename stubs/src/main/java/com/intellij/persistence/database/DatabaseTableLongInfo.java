// Stand-in for the persistence plug-in's description of a table with its columns: plain.
package com.intellij.persistence.database;

import java.util.Collections;
import java.util.List;

/**
 * Getters here return fixed null or empty lists; the plug-in's are abstract.
 */
public interface DatabaseTableLongInfo extends DatabaseTableInfo {
  default List<? extends DatabaseColumnInfo> getColumns() {
    return Collections.emptyList();
  }

  default DataSourceInfo getDataSource() {
    return null;
  }

  default String getRemarks() {
    return null;
  }

  default String getSchema() {
    return null;
  }

  default String getCatalog() {
    return null;
  }

  default DatabaseTableKeyInfo getPrimaryKey() {
    return null;
  }

  default List<? extends DatabaseForeignKeyInfo> getForeignKeys() {
    return Collections.emptyList();
  }

  default List<? extends DatabaseTableKeyInfo> getIndices() {
    return Collections.emptyList();
  }
}
