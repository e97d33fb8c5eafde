package com.intellij.javaee.ejb.role;

import com.intellij.psi.PsiMethod;

/**
 * A public method of a bean class.
 */
public class EjbImplMethodRole extends EjbMethodRole {
  public EjbImplMethodRole(PsiMethod method) {
    super(method);
  }
}
