package com.intellij.sql.psi;

public interface SqlFromClause extends SqlCompositeElement {
  SqlExpression getFromExpression();
}
