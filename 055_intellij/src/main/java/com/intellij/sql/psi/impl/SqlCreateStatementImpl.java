/*
 * Generic CREATE statement whose kind is carried by a generic definition stub, parameterised by
 * the definition type T. Visitors receive it through the plain create-statement visit method.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlGenericDefinitionStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class SqlCreateStatementImpl<T extends SqlDefinition> extends SqlStubbedDefinitionImpl<SqlGenericDefinitionStub<T>> implements SqlCreateStatement {
  public SqlCreateStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlCreateStatementImpl(SqlGenericDefinitionStub<T> stub) {
    super(stub);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlCreateStatement(this);
  }

  /**
   * The expected name reference type is read from the stub's reference type. When the element is
   * backed only by the syntax tree and has no stub, this returns null, so tree-only mode yields no
   * expected type.
   */
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    SqlGenericDefinitionStub stub = (SqlGenericDefinitionStub)getStub();
    return stub != null ? stub.getReferenceType() : null;
  }
}
