package com.intellij.sql.psi;

public interface SqlParenthesizedExpression extends SqlExpression {
}
