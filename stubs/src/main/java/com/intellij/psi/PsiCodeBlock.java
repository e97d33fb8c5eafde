// Stand-in for the host's Java code block element.
package com.intellij.psi;

public interface PsiCodeBlock extends PsiElement {
}
