// Stand-in for the persistence plug-in's description of a foreign key: plain.
package com.intellij.persistence.database;

public interface DatabaseForeignKeyInfo extends DatabaseTableKeyInfo {
  enum RuleAction {CASCADE, RESTRICT, SET_NULL, NO_ACTION, SET_DEFAULT}

  enum Deferrability {INITIALLY_DEFERRED, INITIALLY_IMMEDIATE, NOT_DEFERRABLE}

  default String getRefTableName() {
    return null;
  }

  default String[] getRefColumnNames() {
    return new String[0];
  }

  /** The table the key references, where it is known. */
  default DatabaseTableLongInfo getRefTable() {
    return null;
  }
}
