// Stand-in for the host's Java block statement element.
package com.intellij.psi;

public interface PsiBlockStatement extends PsiElement {
}
