package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.impl.SqlTokenType;

/**
 * An operator and its one operand.
 */
public interface SqlUnaryExpression extends SqlExpression {
  SqlExpression getOperand();

  PsiElement getOpSignElement();

  SqlTokenType getOpSign();
}
