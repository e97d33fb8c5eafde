/*
 * An expression of two operands whose type is narrowed to a table type.
 */
package com.intellij.sql.psi;

public interface SqlJoinExpression extends SqlExpression {
  SqlExpression getLOperand();

  SqlExpression getROperand();

  @Override
  SqlTableType getSqlType();
}
