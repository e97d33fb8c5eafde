package com.intellij.psi.jsp.el;

import com.intellij.psi.PsiElement;

/**
 * One "${…}" or "#{…}" with the expression inside.
 */
public interface ELExpressionHolder extends PsiElement {
}
