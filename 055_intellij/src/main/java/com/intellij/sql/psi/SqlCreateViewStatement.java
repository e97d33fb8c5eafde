/*
 * A CREATE VIEW statement seen as table info, with its column aliases and the expression it is
 * built from.
 */
package com.intellij.sql.psi;

import com.intellij.persistence.database.DatabaseTableLongInfo;

public interface SqlCreateViewStatement extends SqlCreateStatement, DatabaseTableLongInfo {
  @Override
  String getName();

  SqlColumnAliasDefinition[] getColumnAliases();

  SqlExpression getExpression();
}
