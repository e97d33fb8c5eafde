package com.intellij.sql.psi;

import java.util.List;

public interface SqlParenthesizedExpression extends SqlExpression {
  List<SqlExpression> getExpressionList();
}
