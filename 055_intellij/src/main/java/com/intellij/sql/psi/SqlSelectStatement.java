/*
 * A statement wrapping one query expression, reached through getQueryExpression.
 */
package com.intellij.sql.psi;

public interface SqlSelectStatement extends SqlStatement {
  SqlQueryExpression getQueryExpression();
}
