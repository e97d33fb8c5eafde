// Stand-in for the host's smart pointer: keeps the element it was made for.
package com.intellij.psi;

public interface SmartPsiElementPointer<E extends PsiElement> {
  E getElement();
}
