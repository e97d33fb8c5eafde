// Stand-in for the host's copy handler extension base.
package com.intellij.refactoring.copy;

import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;

/**
 * Copy and clone hooks for subclasses; cloning is allowed by default.
 */
public abstract class CopyHandlerDelegateBase {
  public abstract boolean canCopy(PsiElement[] elements, boolean fromUpdate);

  public abstract void doCopy(PsiElement[] elements, PsiDirectory defaultTargetDirectory);

  public abstract void doClone(PsiElement element);

  public boolean forbidToClone(PsiElement[] elements, boolean fromUpdate) {
    return false;
  }
}
