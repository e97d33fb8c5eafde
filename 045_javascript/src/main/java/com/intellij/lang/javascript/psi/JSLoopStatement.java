/*
 * Base of the loop statements, sharing a condition getter that defaults to null.
 */
package com.intellij.lang.javascript.psi;

public interface JSLoopStatement extends JSStatement {
  default JSExpression getCondition() {
    return null;
  }
}
