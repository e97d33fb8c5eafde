/*
 * A CREATE SEQUENCE definition named by a child reference of the sequence-reference type.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

/**
 * CREATE SEQUENCE: a definition named by its sequence reference.
 */
public class SqlCreateSequenceStatementImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements SqlCreateStatement {
  /**
   * Unlike CREATE SCHEMA, no stub constructor is declared, so this node is made only from a parsed
   * tree node.
   */
  public SqlCreateSequenceStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE;
  }
}
