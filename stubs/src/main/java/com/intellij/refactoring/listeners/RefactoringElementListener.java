// Stand-in for the host's listener of a moved or renamed element.
package com.intellij.refactoring.listeners;

import com.intellij.psi.PsiElement;

public interface RefactoringElementListener {
  void elementMoved(PsiElement newElement);

  void elementRenamed(PsiElement newElement);
}
