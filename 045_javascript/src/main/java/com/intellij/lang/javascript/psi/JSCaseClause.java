/*
 * A case clause of a switch; its case expression defaults to null.
 */
package com.intellij.lang.javascript.psi;

public interface JSCaseClause extends JSElement {
  default JSExpression getCaseExpression() {
    return null;
  }
}
