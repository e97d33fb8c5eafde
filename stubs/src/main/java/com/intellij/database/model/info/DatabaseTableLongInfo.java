// Stand-in for the database plug-in's description of a table: plain.
package com.intellij.database.model.info;

import com.intellij.database.model.TableType;

import java.util.Collections;
import java.util.List;

public interface DatabaseTableLongInfo {
  default String getName() {
    return null;
  }

  default String getSchema() {
    return null;
  }

  default String getCatalog() {
    return null;
  }

  default TableType getTableType() {
    return TableType.TABLE;
  }

  default List<? extends DatabaseColumnInfo> getColumns() {
    return Collections.emptyList();
  }

  default List<? extends DatabaseForeignKeyInfo> getForeignKeys() {
    return Collections.emptyList();
  }

  /** The keys of other tables that refer to this one. */
  default List<? extends DatabaseTableKeyInfo> getExportedKeys() {
    return Collections.emptyList();
  }

  default List<? extends DatabaseTableKeyInfo> getIndices() {
    return Collections.emptyList();
  }

  default DatabaseTableKeyInfo getPrimaryKey() {
    return null;
  }
}
