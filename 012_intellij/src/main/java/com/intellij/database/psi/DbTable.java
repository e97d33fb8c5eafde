package com.intellij.database.psi;

import com.intellij.database.model.DasTable;

/** A table (or view, sequence, synonym) of the database PSI. */
public interface DbTable extends DbElement, DasTable {
  /** Whether the table is one of the server's own: the tables here are the users'. */
  default boolean isSystem() {
    return false;
  }
}
