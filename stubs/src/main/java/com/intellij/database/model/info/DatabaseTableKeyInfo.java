// Stand-in for the database plug-in's description of a table key: plain.
package com.intellij.database.model.info;

import java.util.Collections;
import java.util.List;

public interface DatabaseTableKeyInfo {
  default List<String> getColumnNames() {
    return Collections.emptyList();
  }
}
