/*
 * Holds the file element type that ties SQLite SQL files to the SQLite dialect.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;

public interface SqliteElementTypes {
  IFileElementType SQLITE_SQL_FILE = new SqlFileElementType("SQLITE_SQL_FILE", SqliteDialect.INSTANCE);
}
