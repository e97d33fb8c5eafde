/*
 * A for-in loop giving its for-each flag, declaration statement and iterated collection; these
 * default to false, null and null.
 */
package com.intellij.lang.javascript.psi;

public interface JSForInStatement extends JSLoopStatement {
  default boolean isForEach() {
    return false;
  }

  default JSVarStatement getDeclarationStatement() {
    return null;
  }

  default JSExpression getCollectionExpression() {
    return null;
  }
}
