package com.intellij.lang.javascript.psi;

import com.intellij.psi.tree.IElementType;

public interface JSAssignmentExpression extends JSExpression {
  default JSExpression getLOperand() {
    return null;
  }

  default JSExpression getROperand() {
    return null;
  }

  default IElementType getOperationSign() {
    return null;
  }
}
