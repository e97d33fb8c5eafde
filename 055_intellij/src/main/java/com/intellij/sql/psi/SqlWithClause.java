package com.intellij.sql.psi;

/** The WITH clause of a query: the named queries its body may read. */
public interface SqlWithClause extends SqlClause {
  SqlExpression getWithExpression();

  /** Whether its queries may name themselves: WITH RECURSIVE. */
  boolean isRecursive();
}
