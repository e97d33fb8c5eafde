// Stand-in for the Spring plug-in's bean: its name and aliases, its class and the element that declares it.
package com.intellij.spring.model.xml;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;

public interface CommonSpringBean {
  String getBeanName();

  default String[] getAliases() {
    return new String[0];
  }

  PsiClass getBeanClass();

  /** The element a reference to the bean resolves to. */
  PsiElement getIdentifyingPsiElement();
}
