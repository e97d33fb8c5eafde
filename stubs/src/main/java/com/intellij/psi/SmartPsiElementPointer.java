// Stand-in for the host's smart pointer: keeps the element it was made for.
package com.intellij.psi;

public interface SmartPsiElementPointer<E extends PsiElement> {
  E getElement();

  /** The file of the element, if it has one. */
  default com.intellij.openapi.vfs.VirtualFile getVirtualFile() {
    E element = getElement();
    PsiFile file = element == null ? null : element.getContainingFile();
    return file == null ? null : file.getVirtualFile();
  }
}
