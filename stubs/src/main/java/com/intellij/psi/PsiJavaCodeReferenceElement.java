// Stand-in for the host's Java reference element: an element that is a reference.
package com.intellij.psi;

public interface PsiJavaCodeReferenceElement extends PsiElement, PsiReference {
}
