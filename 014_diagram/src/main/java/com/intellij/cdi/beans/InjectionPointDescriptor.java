package com.intellij.cdi.beans;

import com.intellij.cdi.utils.CdiCommonUtils;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifierList;
import com.intellij.psi.PsiModifierListOwner;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiType;

import java.util.ArrayList;
import java.util.List;

/**
 * A place a bean is injected into: an @Inject field, a parameter of an @Inject method or
 * constructor, or an initializer method itself (its first parameter's type is injected). Two
 * descriptors are equal when they have the same owner.
 */
public class InjectionPointDescriptor {
  private final PsiModifierListOwner myOwner;

  public InjectionPointDescriptor(PsiModifierListOwner owner) {
    myOwner = owner;
  }

  public PsiModifierListOwner getOwner() {
    return myOwner;
  }

  public PsiType getType() {
    if (myOwner instanceof PsiField) return ((PsiField)myOwner).getType();
    if (myOwner instanceof PsiParameter) return ((PsiParameter)myOwner).getType();
    if (myOwner instanceof PsiMethod) {
      PsiParameter[] parameters = ((PsiMethod)myOwner).getParameterList().getParameters();
      return parameters.length > 0 ? parameters[0].getType() : null;
    }
    return null;
  }

  /**
   * The owner's annotations whose annotation class is a @javax.inject.Qualifier.
   */
  public PsiAnnotation[] getQualifierAnnotations() {
    List<PsiAnnotation> result = new ArrayList<>();
    PsiModifierList list = myOwner.getModifierList();
    if (list != null) {
      for (PsiAnnotation annotation : list.getAnnotations()) {
        if (CdiCommonUtils.isQualifier(annotation, myOwner.getProject())) result.add(annotation);
      }
    }
    return result.toArray(PsiAnnotation.EMPTY_ARRAY);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof InjectionPointDescriptor && myOwner.equals(((InjectionPointDescriptor)o).myOwner);
  }

  @Override
  public int hashCode() {
    return myOwner.hashCode();
  }

  @Override
  public String toString() {
    return "InjectionPoint(" + myOwner + ")";
  }
}
