package com.intellij.lang.aspectj.psi;

import com.intellij.psi.PsiElement;

/**
 * A "declare @type/@method/@constructor/@field" annotation declaration.
 */
public interface PsiInterTypeAnnotation extends PsiElement {
}
