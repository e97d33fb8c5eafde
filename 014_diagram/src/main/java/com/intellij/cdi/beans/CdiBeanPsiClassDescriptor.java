package com.intellij.cdi.beans;

import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiType;

/**
 * A bean defined by a class; its type is the class type.
 */
public abstract class CdiBeanPsiClassDescriptor extends CdiBeanDescriptor<PsiClass> {
  protected CdiBeanPsiClassDescriptor(PsiClass psiClass) {
    super(psiClass);
  }

  @Override
  public PsiType getType() {
    return JavaPsiFacade.getElementFactory(getIdentifyingElement().getProject()).createType(getIdentifyingElement());
  }
}
