/*
 * Models a CREATE TABLESPACE statement as a stubbed named definition, built from a tree node or
 * from a stub tagged SQL_CREATE_TABLESPACE_STATEMENT. Its name is declared as a tablespace
 * reference.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateTablespaceStatement;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class SqlCreateTablespaceStatementImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements SqlCreateTablespaceStatement {
  public SqlCreateTablespaceStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlCreateTablespaceStatementImpl(SqlNamedElementStub<?> stub) {
    super(stub, SqlCompositeElementTypes.SQL_CREATE_TABLESPACE_STATEMENT);
  }

  /**
   * The reference type is taken from SqlElementTypes rather than SqlCompositeElementTypes, unlike
   * the role and table statements.
   */
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlElementTypes.SQL_TABLESPACE_REFERENCE;
  }
}
