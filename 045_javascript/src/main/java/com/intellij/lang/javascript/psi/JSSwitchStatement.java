/*
 * A switch statement; the switched-on expression defaults to null.
 */
package com.intellij.lang.javascript.psi;

public interface JSSwitchStatement extends JSStatement {
  default JSExpression getSwitchExpression() {
    return null;
  }
}
