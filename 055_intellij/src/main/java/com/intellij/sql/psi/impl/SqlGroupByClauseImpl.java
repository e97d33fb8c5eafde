/*
 * A GROUP BY clause node. Visitors see it through the generic clause visit rather than a method of
 * its own.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlGroupByClause;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlGroupByClauseImpl extends SqlClauseImpl implements SqlGroupByClause {
  public SqlGroupByClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlClause(this);
  }
}
