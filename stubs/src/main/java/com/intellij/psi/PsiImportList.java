// Stand-in for the host's Java import list element.
package com.intellij.psi;

public interface PsiImportList extends PsiElement {
}
