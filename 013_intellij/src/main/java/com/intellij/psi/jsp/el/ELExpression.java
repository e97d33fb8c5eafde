package com.intellij.psi.jsp.el;

import com.intellij.psi.PsiElement;

/**
 * An EL expression.
 */
public interface ELExpression extends PsiElement {
}
