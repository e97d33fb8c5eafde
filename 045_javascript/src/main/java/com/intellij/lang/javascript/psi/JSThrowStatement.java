/*
 * A throw statement; the thrown expression defaults to null.
 */
package com.intellij.lang.javascript.psi;

public interface JSThrowStatement extends JSStatement {
  default JSExpression getExpression() {
    return null;
  }
}
