package com.intellij.sql.psi;

/**
 * An INTERVAL literal.
 */
public interface SqlIntervalLiteralExpression extends SqlLiteralExpression {
}
