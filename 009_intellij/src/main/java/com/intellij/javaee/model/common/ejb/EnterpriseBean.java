package com.intellij.javaee.model.common.ejb;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.GenericValue;

/**
 * A bean of an EJB module's descriptor.
 */
public interface EnterpriseBean {
  GenericValue<String> getEjbName();

  GenericValue<PsiClass> getEjbClass();
}
