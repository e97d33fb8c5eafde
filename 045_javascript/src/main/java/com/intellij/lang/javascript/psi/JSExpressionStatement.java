/*
 * A statement made of a single expression, which defaults to null.
 */
package com.intellij.lang.javascript.psi;

public interface JSExpressionStatement extends JSStatement {
  default JSExpression getExpression() {
    return null;
  }
}
