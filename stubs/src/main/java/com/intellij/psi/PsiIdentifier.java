// Stand-in for the host's Java identifier leaf.
package com.intellij.psi;

public interface PsiIdentifier extends PsiElement {
}
