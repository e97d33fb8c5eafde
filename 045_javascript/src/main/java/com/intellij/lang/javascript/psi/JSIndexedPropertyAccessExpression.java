/*
 * An indexed access "qualifier[index]"; both parts default to null.
 */
package com.intellij.lang.javascript.psi;

public interface JSIndexedPropertyAccessExpression extends JSExpression {
  default JSExpression getQualifier() {
    return null;
  }

  default JSExpression getIndexExpression() {
    return null;
  }
}
