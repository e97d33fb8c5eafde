/*
 * A CREATE TABLE statement seen as table info, giving its declared columns, primary keys and
 * foreign keys as SQL elements, and its columns as the database model's column info.
 */
package com.intellij.sql.psi;

import java.util.List;

public interface SqlCreateTableStatement extends SqlCreateStatement, com.intellij.persistence.database.DatabaseTableLongInfo {
  @Override
  String getName();

  List<SqlTableKeyDefinition> getDeclaredPrimaryKeys();

  List<SqlForeignKeyDefinition> getDeclaredForeignKeys();

  List<SqlColumnDefinition> getDeclaredColumns();

  @Override
  List<com.intellij.persistence.database.PsiDatabaseColumnInfo> getColumns();

}
