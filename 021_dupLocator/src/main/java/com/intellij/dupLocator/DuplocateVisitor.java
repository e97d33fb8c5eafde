package com.intellij.dupLocator;

import com.intellij.psi.PsiElement;

/**
 * Hashes the fragments of the trees it is given and reports them to its collector.
 */
public interface DuplocateVisitor {
  void visitNode(PsiElement node);

  /** Called once, after every file of the scope was visited. */
  void hashingFinished();
}
