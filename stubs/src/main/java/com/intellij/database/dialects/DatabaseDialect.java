// Stand-in for the database plug-in's dialect: plain; the current schema is the one the driver tells.
package com.intellij.database.dialects;

import com.intellij.database.DatabaseFamilyId;
import com.intellij.database.Dbms;
import com.intellij.database.run.TabularDataHandler;

public interface DatabaseDialect {
  /** The schema the connection works in, as its driver tells. */
  default String tryToLoadCurrentSchemaName(java.sql.Connection connection) throws java.sql.SQLException {
    return connection.getSchema();
  }

  Dbms getDbms();

  default DatabaseFamilyId getFamilyId() {
    return DatabaseFamilyId.GENERIC;
  }

  default String getTypeName(TabularDataHandler.Column column) {
    return null;
  }

  default String getBinaryLiteralString(byte[] bytes) {
    return null;
  }

  /** Whether the server gives the definitions of such objects: not in the stand-in, unless a dialect says so. */
  default boolean supportsViewDefinition() {
    return false;
  }

  default boolean supportsSystemViewDefinition() {
    return false;
  }

  default boolean supportsProcedureDefinition() {
    return false;
  }

  default boolean supportsPackageDefinition() {
    return false;
  }

  default boolean supportsSequenceDefinition() {
    return false;
  }

  default boolean supportsSynonymDefinition() {
    return false;
  }

  default boolean supportsTableDefinition() {
    return false;
  }
}
