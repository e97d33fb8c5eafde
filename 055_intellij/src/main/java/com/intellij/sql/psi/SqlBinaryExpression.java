package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

/**
 * Two operands and the operator between them.
 */
public interface SqlBinaryExpression extends SqlExpression {
  SqlExpression getLOperand();

  SqlExpression getROperand();

  PsiElement getOpSignElement();

  IElementType getOpSign();
}
