package com.intellij.psi.jsp.el;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiType;

/**
 * An EL expression.
 */
public interface ELExpression extends PsiElement {
  /** The type of the expression's value, where the expression knows it itself; null else. */
  PsiType getType();
}
