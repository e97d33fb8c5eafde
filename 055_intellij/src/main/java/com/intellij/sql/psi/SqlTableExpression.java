/*
 * An expression with a FROM clause, whose type is narrowed to a table type.
 */
package com.intellij.sql.psi;

public interface SqlTableExpression extends SqlExpression {
  SqlFromClause getFromClause();

  @Override
  SqlTableType getSqlType();
}
