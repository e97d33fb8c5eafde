/*
 * A declaration statement; its variables default to the shared empty array.
 */
package com.intellij.lang.javascript.psi;

public interface JSVarStatement extends JSStatement {
  default JSVariable[] getVariables() {
    return JSVariable.EMPTY_ARRAY;
  }
}
