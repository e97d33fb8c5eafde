package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * Base of SQL expressions; an expression of no kind of its own has no known type.
 */
public class SqlExpressionImpl extends SqlCompositeElementImpl implements SqlExpression {
  public SqlExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlExpression(this);
  }

  @NotNull
  @Override
  public SqlType getSqlType() {
    return SqlType.UNKNOWN;
  }
}
