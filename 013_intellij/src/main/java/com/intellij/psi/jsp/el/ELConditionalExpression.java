/*
 * Gives the two branch expressions of an EL conditional, after '?' and after ':'.
 */
package com.intellij.psi.jsp.el;

/**
 * "c ? then : else".
 */
public interface ELConditionalExpression extends ELExpression {
  ELExpression getThen();

  ELExpression getElse();
}
