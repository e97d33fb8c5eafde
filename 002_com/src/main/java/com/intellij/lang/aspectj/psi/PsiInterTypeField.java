package com.intellij.lang.aspectj.psi;

import com.intellij.psi.PsiField;

/**
 * A field an aspect declares on another type.
 */
public interface PsiInterTypeField extends PsiField, PsiInterTypeDeclaration {
}
