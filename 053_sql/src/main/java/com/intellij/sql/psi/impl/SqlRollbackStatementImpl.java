/*
 * Wraps a parsed AST node as a statement element, adding the SqlRollbackStatement and
 * SqlCommitRollbackStatementMixin types to SqlStatementImpl's generic behavior.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlRollbackStatement;

import org.jetbrains.annotations.NotNull;

public class SqlRollbackStatementImpl extends SqlStatementImpl implements SqlRollbackStatement, SqlCommitRollbackStatementMixin {
  public SqlRollbackStatementImpl(@NotNull ASTNode node) {
    super(node);
  }
}
