package com.intellij.spring.web.mvc.jam;

import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiType;

/**
 * A model attribute that a request mapping declares with @ModelAttribute: its name, type and annotation.
 */
public class SpringMVCModelAttribute {
  private final String myName;
  private final PsiType myType;
  private final PsiAnnotation myAnnotation;

  public SpringMVCModelAttribute(String name, PsiType type, PsiAnnotation annotation) {
    myName = name;
    myType = type;
    myAnnotation = annotation;
  }

  public String getName() {
    return myName;
  }

  public PsiType getType() {
    return myType;
  }

  public PsiAnnotation getAnnotation() {
    return myAnnotation;
  }
}
