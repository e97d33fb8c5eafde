package com.intellij.sql.psi;

/** An expression that gives rows: a query or VALUES. */
public interface SqlResultSetExpression extends SqlExpression {
}
