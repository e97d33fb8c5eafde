/*
 * A parenthesized expression; the expression inside defaults to null.
 */
package com.intellij.lang.javascript.psi;

public interface JSParenthesizedExpression extends JSExpression {
  default JSExpression getInnerExpression() {
    return null;
  }
}
