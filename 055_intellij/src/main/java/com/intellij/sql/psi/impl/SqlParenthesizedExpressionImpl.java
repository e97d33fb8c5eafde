package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlParenthesizedExpression;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Expressions in parentheses, "(a)" or a row "(a, b)": of the type of the first.
 */
public class SqlParenthesizedExpressionImpl extends SqlExpressionWrapperImpl<SqlExpression> implements SqlParenthesizedExpression {
  public SqlParenthesizedExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public List<SqlExpression> getExpressionList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, SqlExpression.class);
  }
}
