/*
 * PSI element for a CREATE DOMAIN statement, built from a parsed AST node or from a stub. The name
 * comes from a domain reference child, and the domain's type from its type element.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateDomainStatement;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class SqlCreateDomainStatementImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements SqlCreateDomainStatement {

  public SqlCreateDomainStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlCreateDomainStatementImpl(SqlNamedElementStub<?> stub) {
    // When built from a stub, the element type is passed explicitly as the create-domain type.
    super(stub, SqlCompositeElementTypes.SQL_CREATE_DOMAIN_STATEMENT);
  }

  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlElementTypes.SQL_DOMAIN_REFERENCE;
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlCreateDomainStatement(this);
  }

  public SqlTypeElement getTypeElement() {
    // Returns the first SqlTypeElement child, or null when there is none; it is read from the
    // children, not from the stub.
    return findChildByClass(SqlTypeElement.class);
  }
}
