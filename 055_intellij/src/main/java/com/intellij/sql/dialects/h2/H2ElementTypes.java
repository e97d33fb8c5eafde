/*
 * Declares H2-specific tree node types: the root type of an H2 SQL file, bound to the H2 dialect,
 * and a rename statement whose target is parsed as a table reference.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlAlterStatementStubElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface H2ElementTypes {
  IFileElementType H2_SQL_FILE = new SqlFileElementType("H2_SQL_FILE", H2Dialect.INSTANCE);

  SqlAlterStatementStubElementType H2_RENAME_STATEMENT =
    SqlTokenRegistry.getCompositeType("H2_RENAME_STATEMENT", SqlAlterStatementStubElementType.factory(SqlElementTypes.SQL_TABLE_REFERENCE));

  /**
   * Groups a constant database element kind with the reference node type that points at it, so
   * references to constants get a node type of their own.
   */
  interface Extra {
    DbElementType CONSTANT = new SqlDbElementType("constant", null);

    SqlReferenceElementType H2_CONSTANT_REFERENCE =
      SqlTokenRegistry.getCompositeType("H2_CONSTANT_REFERENCE", SqlReferenceElementType.factory(CONSTANT, false));
  }
}
