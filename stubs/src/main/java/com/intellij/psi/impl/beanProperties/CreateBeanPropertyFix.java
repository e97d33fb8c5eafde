// Stand-in for the host's "create bean property" fixes: the stand-in has no Java code writer, so it offers none.
package com.intellij.psi.impl.beanProperties;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiType;

public class CreateBeanPropertyFix {
  private CreateBeanPropertyFix() {
  }

  public static LocalQuickFix[] createFixes(String propertyName, PsiClass psiClass, PsiType type, boolean createSetter) {
    return new LocalQuickFix[0];
  }
}
