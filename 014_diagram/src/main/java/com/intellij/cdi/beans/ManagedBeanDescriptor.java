package com.intellij.cdi.beans;

import com.intellij.cdi.utils.CdiCommonUtils;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMethod;

import java.util.List;

/**
 * A managed bean: a class the container instantiates, with the producer members it declares.
 */
public class ManagedBeanDescriptor extends CdiBeanPsiClassDescriptor {
  public ManagedBeanDescriptor(PsiClass psiClass) {
    super(psiClass);
  }

  public List<PsiField> getProducerFields() {
    return CdiCommonUtils.getProducerFields(getAnnotatedItem());
  }

  public List<PsiMethod> getProducerMethods() {
    return CdiCommonUtils.getProducerMethods(getAnnotatedItem());
  }
}
