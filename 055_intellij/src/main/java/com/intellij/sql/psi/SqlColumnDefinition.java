/*
 * A column defined in SQL text, seen as the database model's column info, with the primary,
 * foreign and unique keys that cover it and its table's name.
 */
package com.intellij.sql.psi;

import com.intellij.util.ArrayFactory;

public interface SqlColumnDefinition extends SqlTypedDefinition, SqlDasTypeAwareElement, com.intellij.persistence.database.PsiDatabaseColumnInfo {
  @Override
  String getName();

  /**
   * A shared zero-length array, so callers can return no columns without allocating.
   */
  SqlColumnDefinition[] EMPTY_ARRAY = new SqlColumnDefinition[0];
  ArrayFactory<SqlColumnDefinition> ARRAY_FACTORY = SqlColumnDefinition[]::new;

  SqlTableKeyDefinition getPrimaryKey();

  SqlForeignKeyDefinition getForeignKey();

  SqlTableKeyDefinition getUniqueKey();

  /** The name of the column's table; null outside one. */
  default String getTableName() {
    com.intellij.persistence.database.DatabaseTableLongInfo table = getTable();
    // getTable may give null, as for a column outside a table; the name is then null rather than
    // an exception.
    return table == null ? null : table.getName();
  }
}
