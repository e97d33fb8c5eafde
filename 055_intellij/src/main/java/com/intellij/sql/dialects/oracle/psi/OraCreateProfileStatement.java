/*
 * Represents an Oracle CREATE PROFILE statement as a stub-backed named definition, with the
 * declared name read as a profile reference.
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

public class OraCreateProfileStatement extends SqlStubbedDefinitionImpl<SqlNamedElementStub<OraCreateProfileStatement>>
  implements SqlCreateStatement, StubBasedPsiElement<SqlNamedElementStub<OraCreateProfileStatement>> {
  public OraCreateProfileStatement(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * The element type comes from stub.getStubType(), so the stub must be non-null.
   */
  public OraCreateProfileStatement(SqlNamedElementStub<OraCreateProfileStatement> stub) {
    super(stub, stub.getStubType());
  }

  /**
   * Declares the profile reference as the expected name reference type for this statement.
   */
  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return OracleElementTypes.Extra.ORA_PROFILE_REFERENCE;
  }
}
