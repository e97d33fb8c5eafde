/*
 * Declares the SQL-92 file root, bound to Sql92Dialect.INSTANCE. Extra re-exports the shared
 * module reference type rather than defining a new one.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;

public interface Sql92ElementTypes {
  IFileElementType SQL92_SQL_FILE = new SqlFileElementType("SQL92_SQL_FILE", Sql92Dialect.INSTANCE);

  /**
   * References the SQL-92 grammar makes beyond the shared ones.
   */
  interface Extra {
    SqlReferenceElementType SQL_MODULE_REFERENCE = SqlCompositeElementTypes.SQL_MODULE_REFERENCE;
  }
}
