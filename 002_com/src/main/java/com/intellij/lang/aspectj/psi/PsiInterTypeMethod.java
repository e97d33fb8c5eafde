package com.intellij.lang.aspectj.psi;

import com.intellij.psi.PsiMethod;

/**
 * A method an aspect declares on another type.
 */
public interface PsiInterTypeMethod extends PsiMethod, PsiInterTypeDeclaration {
}
