/*
 * A function written as an expression, whose name defaults to null.
 */
package com.intellij.lang.javascript.psi;

public interface JSFunctionExpression extends JSFunction, JSExpression {
  @Override
  default String getName() {
    return null;
  }
}
