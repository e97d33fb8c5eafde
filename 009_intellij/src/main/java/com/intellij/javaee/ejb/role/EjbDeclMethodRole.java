package com.intellij.javaee.ejb.role;

import com.intellij.psi.PsiMethod;

/**
 * A business method declared in a local or remote interface of a bean.
 */
public class EjbDeclMethodRole extends EjbMethodRole {
  public EjbDeclMethodRole(PsiMethod method) {
    super(method);
  }
}
