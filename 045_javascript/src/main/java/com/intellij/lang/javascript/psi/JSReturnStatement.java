/*
 * A return statement whose value expression defaults to null.
 */
package com.intellij.lang.javascript.psi;

public interface JSReturnStatement extends JSStatement {
  default JSExpression getExpression() {
    return null;
  }
}
