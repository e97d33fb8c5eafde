/*
 * A destructuring pattern expression, with a shared empty array to return for none.
 */
package com.intellij.lang.javascript.psi;

public interface JSDestructuringContainer extends JSExpression {
  JSDestructuringContainer[] EMPTY_ARRAY = new JSDestructuringContainer[0];
}
