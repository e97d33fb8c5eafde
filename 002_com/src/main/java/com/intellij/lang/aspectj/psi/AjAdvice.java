package com.intellij.lang.aspectj.psi;

import com.intellij.psi.PsiElement;

/**
 * An advice (before/after/around) declared in an aspect.
 */
public interface AjAdvice extends PsiElement {
}
