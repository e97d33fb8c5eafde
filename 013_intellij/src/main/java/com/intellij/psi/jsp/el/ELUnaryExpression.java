package com.intellij.psi.jsp.el;

import com.intellij.psi.tree.IElementType;

/**
 * "-a", "!a", "not a", "empty a".
 */
public interface ELUnaryExpression extends ELExpression {
  IElementType getOperationSign();
}
