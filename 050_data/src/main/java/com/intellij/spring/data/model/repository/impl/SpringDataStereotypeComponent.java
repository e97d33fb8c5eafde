package com.intellij.spring.data.model.repository.impl;

import com.intellij.psi.PsiClass;
import com.intellij.spring.model.jam.stereotype.CustomSpringComponent;

/**
 * A repository interface as a Spring bean, named after the interface.
 */
public class SpringDataStereotypeComponent extends CustomSpringComponent {
  public SpringDataStereotypeComponent(PsiClass psiClass) {
    super(psiClass);
  }
}
