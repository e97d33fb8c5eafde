/*
 * Models a CREATE ROLE statement as a stubbed named definition, built either from a syntax-tree
 * node or from a stub tagged SQL_CREATE_ROLE_STATEMENT. Its only specific behaviour is declaring
 * that its name is a role reference.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class SqlCreateRoleStatementImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements SqlCreateStatement {
  public SqlCreateRoleStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlCreateRoleStatementImpl(SqlNamedElementStub<?> stub) {
    super(stub, SqlCompositeElementTypes.SQL_CREATE_ROLE_STATEMENT);
  }

  /**
   * Tells the inherited definition code which reference type the statement's name has, here a role
   * reference.
   */
  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlCompositeElementTypes.SQL_ROLE_REFERENCE;
  }
}
