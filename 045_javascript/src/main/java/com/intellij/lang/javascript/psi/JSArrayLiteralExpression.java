/*
 * An array literal; by default it reports no elements, as the shared empty array rather than null.
 */
package com.intellij.lang.javascript.psi;

public interface JSArrayLiteralExpression extends JSExpression {
  default JSExpression[] getExpressions() {
    return JSExpression.EMPTY_ARRAY;
  }
}
