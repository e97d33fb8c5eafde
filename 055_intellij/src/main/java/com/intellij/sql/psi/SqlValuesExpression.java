package com.intellij.sql.psi;

public interface SqlValuesExpression extends SqlExpression {
}
