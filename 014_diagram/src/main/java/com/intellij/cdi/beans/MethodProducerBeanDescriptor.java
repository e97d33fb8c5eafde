package com.intellij.cdi.beans;

import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiType;

/**
 * A bean made by a producer method; its type is the method's return type.
 */
public class MethodProducerBeanDescriptor extends ProducerBeanDescriptor<PsiMethod> {
  public MethodProducerBeanDescriptor(PsiMethod method) {
    super(method);
  }

  @Override
  public PsiType getType() {
    return getIdentifyingElement().getReturnType();
  }
}
