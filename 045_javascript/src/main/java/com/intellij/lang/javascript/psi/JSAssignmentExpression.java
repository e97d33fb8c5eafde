/*
 * An assignment, read as a binary expression with left and right operands.
 */
package com.intellij.lang.javascript.psi;

public interface JSAssignmentExpression extends JSBinaryExpression {
}
