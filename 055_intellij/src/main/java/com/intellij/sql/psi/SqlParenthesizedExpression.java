package com.intellij.sql.psi;

import java.util.List;

public interface SqlParenthesizedExpression extends SqlExpression, SqlExpressionList {
  List<SqlExpression> getExpressionList();
}
