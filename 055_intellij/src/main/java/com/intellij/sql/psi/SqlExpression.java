package com.intellij.sql.psi;

public interface SqlExpression extends SqlCompositeElement {
  SqlType getSqlType();
}
