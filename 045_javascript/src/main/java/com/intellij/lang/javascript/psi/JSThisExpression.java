/*
 * The this keyword as an expression, adding no members of its own.
 */
package com.intellij.lang.javascript.psi;

public interface JSThisExpression extends JSExpression {
}
