// Stand-in for the host's PsiWhiteSpace: a whitespace leaf of a tree.
package com.intellij.psi;

public interface PsiWhiteSpace extends PsiElement {
}
