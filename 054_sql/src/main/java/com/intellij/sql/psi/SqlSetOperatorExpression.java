package com.intellij.sql.psi;

/**
 * Two queries joined by UNION, INTERSECT or EXCEPT.
 */
public interface SqlSetOperatorExpression extends SqlBinaryExpression {
}
