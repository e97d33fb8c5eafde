// Stand-in for the host's find-usages handler: the element searched for and its secondary elements.
package com.intellij.find.findUsages;

import com.intellij.psi.PsiElement;

public abstract class FindUsagesHandler {
  private final PsiElement myPsiElement;

  protected FindUsagesHandler(PsiElement psiElement) {
    myPsiElement = psiElement;
  }

  public final PsiElement getPsiElement() {
    return myPsiElement;
  }

  public PsiElement[] getSecondaryElements() {
    return PsiElement.EMPTY_ARRAY;
  }
}
