package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlType;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;

/**
 * An expression with the name it is known under ("name AS (query)"): the first expression child and the first name.
 */
public class SqlAsExpressionImpl extends SqlCompositeElementImpl implements SqlAsExpression {
  public SqlAsExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public SqlExpression getExpression() {
    return PsiTreeUtil.getChildOfType(this, SqlExpression.class);
  }

  @Override
  public SqlNameElement getNameElement() {
    return PsiTreeUtil.getChildOfType(this, SqlNameElement.class);
  }

  @Override
  public String getName() {
    SqlNameElement name = getNameElement();
    return name == null ? null : name.getName();
  }

  @Override
  public SqlType getSqlType() {
    SqlExpression expression = getExpression();
    return expression == null ? SqlType.UNKNOWN : expression.getSqlType();
  }

  @Override
  public com.intellij.psi.PsiElement setName(@NotNull String name) throws IncorrectOperationException {
    throw new IncorrectOperationException("cannot rename " + this);
  }
}
