package com.intellij.lang.aspectj.psi;

import com.intellij.psi.PsiClass;

/**
 * A class an aspect declares inside another type.
 */
public interface PsiInterTypeClass extends PsiClass, PsiInterTypeDeclaration {
}
