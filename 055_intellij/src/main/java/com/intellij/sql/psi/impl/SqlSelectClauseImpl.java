/*
 * Exposes a SELECT clause node in the SQL tree, sending visitors to their select-clause hook and
 * listing the expressions placed directly under it.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SqlSelectClauseImpl extends SqlCompositeElementImpl implements SqlSelectClause {
  public SqlSelectClauseImpl(ASTNode astNode) {
    super(astNode);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlSelectClause(this);
  }

  /**
   * Only direct children that are SqlExpression are collected, in document order, so nested
   * expressions are reached through them.
   */
  @NotNull
  @Override
  public List<SqlExpression> getExpressions() {
    List<SqlExpression> result = PsiTreeUtil.getChildrenOfTypeAsList(this, SqlExpression.class);
    @SuppressWarnings("ConstantConditions") @NotNull List<SqlExpression> temp = result;
    return temp;
  }
}
