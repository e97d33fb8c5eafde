// Stand-in for the database plug-in's per-dialect loaders of object definitions: plain, none loads anything.
package com.intellij.database.dialects;

import com.intellij.database.dataSource.DatabaseConnection;
import com.intellij.database.model.DasObject;

import java.util.Collections;
import java.util.Map;

/**
 * Its loaders give null or an empty map, where the plug-in's helpers query the server.
 */
public class DatabaseDialectHelper {
  public static DatabaseDialectHelper geInstance(DatabaseDialect dialect) {
    return new DatabaseDialectHelper();
  }

  public String tryToLoadProcedureDefinition(DasObject routine, DatabaseConnection connection) throws Exception {
    return null;
  }

  public String tryToLoadTableDefinition(DasObject table, DatabaseConnection connection) throws Exception {
    return null;
  }

  public String tryToLoadSynonymDefinition(DasObject synonym, DatabaseConnection connection) throws Exception {
    return null;
  }

  public Map<String, Object> tryToLoadTableInfo(DasObject table, DatabaseConnection connection) throws Exception {
    return Collections.emptyMap();
  }
}
