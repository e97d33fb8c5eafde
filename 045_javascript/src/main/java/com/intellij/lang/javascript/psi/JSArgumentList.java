/*
 * Argument-list element that gives its argument expressions and reports whether it contains a
 * spread element.
 */
package com.intellij.lang.javascript.psi;

public interface JSArgumentList extends JSElement {
  JSExpression[] getArguments();

  boolean hasSpreadElement();
}
