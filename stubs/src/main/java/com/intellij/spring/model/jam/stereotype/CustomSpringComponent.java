// Stand-in for the Spring plug-in's bean of a class found in code: the class and a name (by default the class name with a lower-case first letter).
package com.intellij.spring.model.jam.stereotype;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.spring.model.xml.CommonSpringBean;

public class CustomSpringComponent implements CommonSpringBean {
  private final String myName;
  private final PsiClass myClass;

  public CustomSpringComponent(PsiClass psiClass) {
    this(StringUtil.decapitalize(psiClass.getName()), psiClass);
  }

  public CustomSpringComponent(String name, PsiClass psiClass) {
    myName = name;
    myClass = psiClass;
  }

  @Override
  public String getBeanName() {
    return myName;
  }

  @Override
  public PsiClass getBeanClass() {
    return myClass;
  }

  @Override
  public PsiElement getIdentifyingPsiElement() {
    return myClass;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CustomSpringComponent && ((CustomSpringComponent)o).myClass.equals(myClass) && ((CustomSpringComponent)o).myName.equals(myName);
  }

  @Override
  public int hashCode() {
    return myClass.hashCode();
  }
}
