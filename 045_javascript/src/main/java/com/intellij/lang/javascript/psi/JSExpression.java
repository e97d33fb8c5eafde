/*
 * Base of every expression, with a shared empty array to return instead of null.
 */
package com.intellij.lang.javascript.psi;

public interface JSExpression extends JSElement {
  JSExpression[] EMPTY_ARRAY = new JSExpression[0];
}
