// Stand-in for the host's Java type element.
package com.intellij.psi;

public interface PsiTypeElement extends PsiElement {
}
