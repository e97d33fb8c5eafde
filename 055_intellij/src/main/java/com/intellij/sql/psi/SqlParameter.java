package com.intellij.sql.psi;

/**
 * A parameter of a query (?, :name, ${name}).
 */
public interface SqlParameter extends SqlExpression {
}
