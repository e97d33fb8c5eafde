// Stand-in for the host's Java annotation element.
package com.intellij.psi;

public interface PsiAnnotation extends PsiElement {
}
