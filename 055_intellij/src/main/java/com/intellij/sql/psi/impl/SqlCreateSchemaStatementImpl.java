/*
 * A CREATE SCHEMA definition node, built from a parsed node or from a stub. Its name comes from a
 * child reference of the schema-reference type.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateSchemaStatement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

/**
 * CREATE SCHEMA: a definition named by its schema reference.
 */
public class SqlCreateSchemaStatementImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements SqlCreateSchemaStatement {
  public SqlCreateSchemaStatementImpl(ASTNode node) {
    super(node);
  }

  /**
   * The stub path passes the statement's own element type up to the base class.
   */
  public SqlCreateSchemaStatementImpl(SqlNamedElementStub<?> stub) {
    super(stub, SqlCompositeElementTypes.SQL_CREATE_SCHEMA_STATEMENT);
  }

  /**
   * Picks the schema-reference type as the kind of reference expected to name this statement.
   */
  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE;
  }

  @Override
  public SqlReferenceExpression getNameElement() {
    // Narrows the base result to a reference expression. A name element of any other class would
    // fail this cast.
    return (SqlReferenceExpression)super.getNameElement();
  }
}
