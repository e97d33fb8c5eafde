/*
 * Represents an Oracle CREATE DATABASE statement as a named, stub-backed definition. It can be
 * built from a parsed tree node or from a stub, and its declared name is expected to be a database
 * reference.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.dialects.oracle.OracleElementTypes;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class OraCreateDatabaseStatement extends SqlStubbedDefinitionImpl<SqlNamedElementStub<OraCreateDatabaseStatement>>
  implements SqlCreateStatement {
  public OraCreateDatabaseStatement(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * The stub constructor always uses ORA_CREATE_DATABASE_STATEMENT as the element type, whatever
   * stub type produced the stub.
   */
  public OraCreateDatabaseStatement(SqlNamedElementStub<OraCreateDatabaseStatement> stub) {
    super(stub, OracleElementTypes.ORA_CREATE_DATABASE_STATEMENT);
  }

  /**
   * Gives the reference element type that holds this statement's name, so the name is read as a
   * database reference.
   */
  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return OracleElementTypes.Extra.ORA_DATABASE_REFERENCE;
  }
}
