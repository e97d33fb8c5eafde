/*
 * A table key definition that is also database foreign key info; ARRAY_FACTORY makes arrays of it.
 */
package com.intellij.sql.psi;

import com.intellij.util.ArrayFactory;

public interface SqlForeignKeyDefinition extends SqlTableKeyDefinition, com.intellij.persistence.database.DatabaseForeignKeyInfo {
  ArrayFactory<SqlForeignKeyDefinition> ARRAY_FACTORY = SqlForeignKeyDefinition[]::new;
}
