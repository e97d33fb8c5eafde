// Stand-in for the host's annotation attribute value element: its text.
package com.intellij.psi;

public interface PsiAnnotationMemberValue extends PsiElement {
}
