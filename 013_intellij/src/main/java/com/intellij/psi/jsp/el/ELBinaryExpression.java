package com.intellij.psi.jsp.el;

import com.intellij.psi.tree.IElementType;

/**
 * Two operands and the operator between them.
 */
public interface ELBinaryExpression extends ELExpression {
  IElementType getOperationSign();
}
