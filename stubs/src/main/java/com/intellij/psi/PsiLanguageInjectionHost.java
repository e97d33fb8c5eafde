// Stand-in for the host's injection host element.
package com.intellij.psi;

public interface PsiLanguageInjectionHost extends PsiElement {
}
