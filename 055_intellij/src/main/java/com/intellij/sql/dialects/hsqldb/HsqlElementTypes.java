/*
 * Declares the element type of HSQLDB SQL files, built for the HSQLDB dialect.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;

public interface HsqlElementTypes {
  IFileElementType HSQL_SQL_FILE = new SqlFileElementType("HSQL_SQL_FILE", HsqldbDialect.INSTANCE);
}
