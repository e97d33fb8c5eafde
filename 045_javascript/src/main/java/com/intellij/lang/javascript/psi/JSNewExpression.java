/*
 * A new expression, read as a call with a callee and arguments.
 */
package com.intellij.lang.javascript.psi;

public interface JSNewExpression extends JSCallExpression {
}
