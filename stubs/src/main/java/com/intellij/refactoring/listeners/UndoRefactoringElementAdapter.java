// Stand-in for the host's refactoring listener that hands a move or rename (and its undo) to one method.
package com.intellij.refactoring.listeners;

import com.intellij.psi.PsiElement;

public abstract class UndoRefactoringElementAdapter implements RefactoringElementListener {
  @Override
  public void elementMoved(PsiElement newElement) {
    refactored(newElement, null);
  }

  @Override
  public void elementRenamed(PsiElement newElement) {
    refactored(newElement, null);
  }

  protected abstract void refactored(PsiElement element, String oldQualifiedName);
}
