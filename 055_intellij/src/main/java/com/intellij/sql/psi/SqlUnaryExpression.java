package com.intellij.sql.psi;

/**
 * An operator and its one operand.
 */
public interface SqlUnaryExpression extends SqlExpression {
}
