package com.intellij.sql.psi;

import java.util.List;

public interface SqlExpressionList extends SqlCompositeElement {
  List<SqlExpression> getExpressionList();

  /** Told of each expression of a list. */
  interface Processor {
    void process(SqlExpression expression);
  }
}
