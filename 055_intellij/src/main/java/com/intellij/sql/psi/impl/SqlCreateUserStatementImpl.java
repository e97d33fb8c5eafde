/*
 * PSI element for a CREATE USER statement, built either from a parsed AST node or from a stub,
 * with the stub path fixing the element type to SQL_CREATE_USER_STATEMENT.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class SqlCreateUserStatementImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements SqlCreateStatement {
  public SqlCreateUserStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlCreateUserStatementImpl(SqlNamedElementStub<?> stub) {
    super(stub, SqlCompositeElementTypes.SQL_CREATE_USER_STATEMENT);
  }

  /**
   * The name of the created user is looked up as a user reference, so a name parsed as any other
   * reference kind is not taken as this statement's name.
   */
  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlElementTypes.SQL_USER_REFERENCE;
  }
}
