package com.intellij.sql.psi;

public interface SqlValuesExpression extends SqlExpression {
  /** Hands each row (top-level expression) to the processor until it returns false; false then. */
  boolean processExpressions(com.intellij.util.Processor<SqlExpression> processor);
}
