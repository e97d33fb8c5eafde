/*
 * A prefix operator applied to one operand; the operand and the operator token both default to
 * null.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.psi.tree.IElementType;

public interface JSPrefixExpression extends JSExpression {
  default JSExpression getExpression() {
    return null;
  }

  default IElementType getOperationSign() {
    return null;
  }
}
