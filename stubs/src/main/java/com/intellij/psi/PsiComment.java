// Stand-in for the host's PsiComment: plain.
package com.intellij.psi;

public interface PsiComment extends PsiElement {
}
