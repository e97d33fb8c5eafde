package com.intellij.javaee.ejb.role;

import com.intellij.psi.PsiClass;

/**
 * A class's role in an EJB module.
 */
public class EjbClassRole {
  private final PsiClass myClass;
  private final EjbClassRoleEnum myType;

  public EjbClassRole(PsiClass psiClass, EjbClassRoleEnum type) {
    myClass = psiClass;
    myType = type;
  }

  public PsiClass getPsiClass() {
    return myClass;
  }

  public EjbClassRoleEnum getType() {
    return myType;
  }
}
