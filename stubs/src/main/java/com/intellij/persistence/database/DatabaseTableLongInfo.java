// Stand-in for the persistence plug-in's description of a table with its columns: plain.
package com.intellij.persistence.database;

import java.util.Collections;
import java.util.List;

public interface DatabaseTableLongInfo extends DatabaseTableInfo {
  default List<? extends DatabaseColumnInfo> getColumns() {
    return Collections.emptyList();
  }
}
