/*
 * PSI element for a CREATE ASSERTION statement, built either from a parsed AST node or from a
 * stub. Its name is taken from the assertion reference child chosen by
 * getExpectedNameReferenceElementType.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateAssertionStatement;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class SqlCreateAssertionStatementImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements SqlCreateAssertionStatement {

  public SqlCreateAssertionStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlCreateAssertionStatementImpl(SqlNamedElementStub<?> stub) {
    // When built from a stub, the element type is passed explicitly as the create-assertion type.
    super(stub, SqlCompositeElementTypes.SQL_CREATE_ASSERTION_STATEMENT);
  }

  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    // Only a reference of this type counts as the statement's name.
    return SqlElementTypes.SQL_ASSERTION_REFERENCE;
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlCreateAssertionStatement(this);
  }
}
