package com.intellij.sql.psi;

/**
 * Two queries joined by INTERSECT.
 */
public interface SqlIntersectExpression extends SqlSetOperatorExpression {
}
