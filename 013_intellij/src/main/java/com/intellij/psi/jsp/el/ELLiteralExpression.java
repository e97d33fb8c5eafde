package com.intellij.psi.jsp.el;

/**
 * A number, string, boolean or null.
 */
public interface ELLiteralExpression extends ELExpression {
}
