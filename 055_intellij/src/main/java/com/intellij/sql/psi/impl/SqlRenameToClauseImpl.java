/*
 * A rename-to clause modeled as a synonym definition, so it can be built from a syntax-tree node
 * or from a stored stub, and it dispatches to the visitor's rename-clause callback.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlRenameToClause;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlSynonymDefinitionStub;

import org.jetbrains.annotations.NotNull;

public class SqlRenameToClauseImpl extends SqlSynonymDefinitionImpl implements SqlRenameToClause {
  public SqlRenameToClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlRenameToClauseImpl(SqlSynonymDefinitionStub<?> stub) {
    super(stub);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlRenameClause(this);
  }
}
