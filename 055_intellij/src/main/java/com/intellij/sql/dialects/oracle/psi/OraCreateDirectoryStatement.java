/*
 * Represents an Oracle CREATE DIRECTORY statement as a named definition that can be built from a
 * parsed tree node or from a stub, with its name read as a directory reference.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.sql.dialects.oracle.OracleElementTypes;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class OraCreateDirectoryStatement extends SqlStubbedDefinitionImpl<SqlNamedElementStub<OraCreateDirectoryStatement>>
  implements SqlCreateStatement, StubBasedPsiElement<SqlNamedElementStub<OraCreateDirectoryStatement>> {
  public OraCreateDirectoryStatement(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * The element type comes from stub.getStubType(), so one class serves whatever stub type built
   * the stub; the stub must therefore be non-null.
   */
  public OraCreateDirectoryStatement(SqlNamedElementStub<OraCreateDirectoryStatement> stub) {
    super(stub, stub.getStubType());
  }

  /**
   * The declared name must be a directory reference, not a generic object reference.
   */
  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE;
  }
}
