package com.intellij.javaee.ejb.role;

import com.intellij.javaee.model.common.ejb.EnterpriseBean;
import com.intellij.psi.PsiClass;

/**
 * A class's role in an EJB module.
 */
public class EjbClassRole {
  private final PsiClass myClass;
  private final EjbClassRoleEnum myType;
  private final EnterpriseBean myEnterpriseBean;

  public EjbClassRole(PsiClass psiClass, EjbClassRoleEnum type) {
    this(psiClass, type, null);
  }

  public EjbClassRole(PsiClass psiClass, EjbClassRoleEnum type, EnterpriseBean enterpriseBean) {
    myClass = psiClass;
    myType = type;
    myEnterpriseBean = enterpriseBean;
  }

  /** The bean of the module's EJB model the role comes from; null for a role the class's annotations alone give. */
  public EnterpriseBean getEnterpriseBean() {
    return myEnterpriseBean;
  }

  public PsiClass getPsiClass() {
    return myClass;
  }

  public EjbClassRoleEnum getType() {
    return myType;
  }
}
