/*
 * Declares the element type of Derby SQL files, built for the Derby dialect.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;

public interface DerbyElementTypes {
  IFileElementType DERBY_SQL_FILE = new SqlFileElementType("DERBY_SQL_FILE", DerbyDialect.INSTANCE);
}
