package com.intellij.sql.psi;

import java.util.List;

public interface SqlValuesExpression extends SqlExpression {
  /** Hands each row (top-level expression) to the processor until it returns false; false then. */
  boolean processExpressions(com.intellij.util.Processor<SqlExpression> processor);

  /** The rows (top-level expressions). */
  default com.intellij.util.containers.JBIterable<SqlExpression> getExpressions() {
    List<SqlExpression> rows = new java.util.ArrayList<>();
    processExpressions(rows::add);
    return com.intellij.util.containers.JBIterable.from(rows);
  }
}
