/*
 * An if statement; its condition defaults to null.
 */
package com.intellij.lang.javascript.psi;

public interface JSIfStatement extends JSStatement {
  default JSExpression getCondition() {
    return null;
  }
}
