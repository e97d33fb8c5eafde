// Stand-in for the host's Java modifier list element.
package com.intellij.psi;

public interface PsiModifierList extends PsiElement {
}
