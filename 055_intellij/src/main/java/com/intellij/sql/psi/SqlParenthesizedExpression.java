package com.intellij.sql.psi;

import java.util.List;

public interface SqlParenthesizedExpression extends SqlExpression, SqlExpressionList {
  List<SqlExpression> getExpressionList();

  /** The one expression in the parentheses; null for a list of others. */
  default SqlExpression getExpression() {
    List<SqlExpression> list = getExpressionList();
    return list.size() == 1 ? list.get(0) : null;
  }
}
