package com.intellij.sql.psi;

/**
 * Two operands and the operator between them.
 */
public interface SqlBinaryExpression extends SqlExpression {
}
