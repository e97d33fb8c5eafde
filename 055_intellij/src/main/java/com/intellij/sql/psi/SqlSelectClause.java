package com.intellij.sql.psi;

import java.util.List;

public interface SqlSelectClause extends SqlCompositeElement {
  List<SqlExpression> getExpressions();
}
