package com.intellij.javaee.model.annotations;

import com.intellij.find.findUsages.FindUsagesHandler;
import com.intellij.psi.PsiElement;

import java.util.Collection;

/**
 * Refactoring of model elements of type T whose Java side is a P: their accessors, find usages and lookup from
 * meta data.
 */
public abstract class JavaeeRefactoringSupport<T, P extends PsiElement> {
  private final Class<P> myPsiClass;

  protected JavaeeRefactoringSupport(Class<P> psiClass) {
    myPsiClass = psiClass;
  }

  public Class<P> getPsiClass() {
    return myPsiClass;
  }

  protected abstract Collection<? extends PsiElement> getAccessors(T element);

  protected abstract FindUsagesHandler createFindUsagesHandler(T element, PsiElement originalElement);

  public abstract T getModelElementFromMetaData(PsiElement psiElement);
}
