// Stand-in for the persistence plug-in's description of a data source: plain.
package com.intellij.persistence.database;

import java.util.Collections;
import java.util.List;

/**
 * Getters here return fixed null or empty lists; the plug-in's are abstract.
 */
public interface DataSourceInfo {
  default String getUniqueId() {
    return null;
  }

  default String getName() {
    return null;
  }

  default String getDatabaseProductName() {
    return null;
  }

  default String getDatabaseProductVersion() {
    return null;
  }

  default List<DatabaseSchemaInfo> getSchemas() {
    return Collections.emptyList();
  }

  default List<DatabaseTableLongInfo> getTables() {
    return Collections.emptyList();
  }

  default List<DatabaseProcedureInfo> getProcedures() {
    return Collections.emptyList();
  }
}
