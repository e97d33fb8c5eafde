/*
 * A CREATE INDEX statement seen as a table key, naming its table by reference.
 */
package com.intellij.sql.psi;

public interface SqlCreateIndexStatement extends SqlCreateStatement, com.intellij.persistence.database.DatabaseTableKeyInfo {
  @Override
  String getName();

  SqlReferenceExpression getTableReference();
}
