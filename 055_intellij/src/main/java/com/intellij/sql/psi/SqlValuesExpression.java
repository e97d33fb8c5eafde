package com.intellij.sql.psi;

import java.util.List;

public interface SqlValuesExpression extends SqlExpression {
  /** Hands each row (top-level expression) to the processor until it returns false; false then. */
  boolean processExpressions(com.intellij.util.Processor<SqlExpression> processor);

  /** The rows (top-level expressions). */
  default com.intellij.util.containers.JBIterable<SqlExpression> getExpressions() {
    List<SqlExpression> rows = new java.util.ArrayList<>();
    processExpressions((com.intellij.util.Processor<SqlExpression>)rows::add);
    return com.intellij.util.containers.JBIterable.from(rows);
  }

  /** Tells the processor of each value of the first row: a list's or parentheses' expressions, else the one expression. */
  default void processExpressions(SqlExpressionList.Processor processor) {
    for (com.intellij.psi.PsiElement row : getChildren()) {
      if (row instanceof SqlExpressionList || row instanceof SqlExpression) {
        List<SqlExpression> values = row instanceof SqlExpressionList ? ((SqlExpressionList)row).getExpressionList() :
                                     row instanceof SqlParenthesizedExpression ? ((SqlParenthesizedExpression)row).getExpressionList() :
                                     java.util.Collections.singletonList((SqlExpression)row);
        for (SqlExpression value : values) processor.process(value);
        return;
      }
    }
  }
}
