package com.intellij.javaee.model.common.ejb;

import com.intellij.javaee.model.enums.CmpVersion;
import com.intellij.psi.PsiClass;
import com.intellij.util.xml.GenericValue;

/**
 * An entity bean: its home interfaces and, for container-managed persistence ("Container"), its CMP version.
 */
public interface EntityBean extends EnterpriseBean {
  GenericValue<PsiClass> getHome();

  GenericValue<PsiClass> getLocalHome();

  GenericValue<String> getPersistenceType();

  GenericValue<CmpVersion> getCmpVersion();
}
