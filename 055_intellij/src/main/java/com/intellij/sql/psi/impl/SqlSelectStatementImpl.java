/*
 * Wraps a SELECT statement node, sending visitors to their select-statement hook and giving access
 * to its query expression and its updatability clause.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlSelectStatement;
import com.intellij.sql.psi.SqlUpdatabilityClause;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlSelectStatementImpl extends SqlCompositeElementImpl implements SqlSelectStatement {
  public SqlSelectStatementImpl(@NotNull ASTNode astNode) {
    super(astNode);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlSelectStatement(this);
  }

  /**
   * Each getter returns the first direct child of the requested class, or null when there is none,
   * so a statement without an updatability clause yields null.
   */
  @Override
  public SqlQueryExpression getQueryExpression() {
    return findChildByClass(SqlQueryExpression.class);
  }

  public SqlUpdatabilityClause getUpdatabilityClause() {
    return findChildByClass(SqlUpdatabilityClause.class);
  }
}
