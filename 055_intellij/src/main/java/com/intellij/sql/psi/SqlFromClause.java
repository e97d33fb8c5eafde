/*
 * A clause whose content is reached through one expression, getFromExpression.
 */
package com.intellij.sql.psi;

public interface SqlFromClause extends SqlClause {
  SqlExpression getFromExpression();
}
