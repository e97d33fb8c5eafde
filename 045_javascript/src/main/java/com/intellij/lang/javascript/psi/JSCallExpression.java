/*
 * A call, made of a callee expression and an argument list. getArguments delegates to the list,
 * and when there is no list it returns the shared empty array rather than null.
 */
package com.intellij.lang.javascript.psi;

public interface JSCallExpression extends JSExpression {
  default JSExpression getMethodExpression() {
    return null;
  }

  default JSArgumentList getArgumentList() {
    return null;
  }

  default JSExpression[] getArguments() {
    JSArgumentList list = getArgumentList();
    return list == null ? JSExpression.EMPTY_ARRAY : list.getArguments();
  }
}
