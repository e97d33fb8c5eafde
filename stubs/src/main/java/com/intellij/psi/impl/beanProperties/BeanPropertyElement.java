// Stand-in for the host's bean property element: a property named after its getter or setter.
package com.intellij.psi.impl.beanProperties;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiType;
import com.intellij.psi.impl.FakePsiElement;

public class BeanPropertyElement extends FakePsiElement implements PsiNamedElement {
  private final PsiMethod myMethod;
  private final String myName;

  public BeanPropertyElement(PsiMethod method, String name) {
    myMethod = method;
    myName = name;
  }

  public PsiMethod getMethod() {
    return myMethod;
  }

  @Override
  public String getName() {
    return myName;
  }

  /** The getter's result type, or the setter's parameter type. */
  public PsiType getPropertyType() {
    PsiType result = myMethod.getReturnType();
    if (result != null && !result.equalsToText("void")) return result;
    return myMethod.getParameterList().getParametersCount() == 1 ? myMethod.getParameterList().getParameters()[0].getType() : null;
  }

  @Override
  public PsiElement getNavigationElement() {
    return myMethod;
  }

  @Override
  public PsiElement getParent() {
    return myMethod;
  }
}
