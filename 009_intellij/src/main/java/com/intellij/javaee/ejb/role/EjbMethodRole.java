package com.intellij.javaee.ejb.role;

import com.intellij.psi.PsiMethod;

/**
 * A method's role in an EJB module.
 */
public abstract class EjbMethodRole {
  private final PsiMethod myMethod;

  protected EjbMethodRole(PsiMethod method) {
    myMethod = method;
  }

  public PsiMethod getMethod() {
    return myMethod;
  }
}
