package com.intellij.spring.integration.converters;

import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiType;
import com.intellij.spring.model.converters.SpringBeanMethodConverter;

/**
 * Accepts only the methods of the bean's class that return boolean.
 */
public abstract class BooleanMethodSpringBeanMethodConverter extends SpringBeanMethodConverter {
  protected boolean checkParameterList(final PsiMethod method) {
    return PsiType.BOOLEAN.equals(method.getReturnType());
  }
}
