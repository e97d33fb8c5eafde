/*
 * A ternary expression "condition ? then : else"; each of its three parts defaults to null.
 */
package com.intellij.lang.javascript.psi;

public interface JSConditionalExpression extends JSExpression {
  default JSExpression getCondition() {
    return null;
  }

  default JSExpression getThen() {
    return null;
  }

  default JSExpression getElse() {
    return null;
  }
}
