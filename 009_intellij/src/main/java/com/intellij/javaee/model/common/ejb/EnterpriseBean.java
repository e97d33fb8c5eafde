package com.intellij.javaee.model.common.ejb;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericValue;

/**
 * A bean of an EJB module's descriptor: its class and the home and component interfaces it declares.
 */
public interface EnterpriseBean extends DomElement {
  GenericValue<String> getEjbName();

  GenericValue<PsiClass> getEjbClass();

  GenericValue<PsiClass> getHome();

  GenericValue<PsiClass> getRemote();

  GenericValue<PsiClass> getLocalHome();

  GenericValue<PsiClass> getLocal();
}
