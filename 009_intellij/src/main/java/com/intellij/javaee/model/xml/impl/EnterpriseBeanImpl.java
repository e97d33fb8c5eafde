package com.intellij.javaee.model.xml.impl;

import com.intellij.javaee.model.common.ejb.EjbDescriptorVersion;
import com.intellij.javaee.model.common.ejb.EnterpriseBean;
import com.intellij.javaee.model.xml.ejb.EjbBase;
import com.intellij.javaee.model.xml.ejb.EjbJar;

/**
 * Implementation class of the session and entity beans of ejb-jar.xml: beans of the descriptor's EJB version.
 */
public abstract class EnterpriseBeanImpl extends BaseImpl implements EnterpriseBean, EjbBase {
  public EjbDescriptorVersion getEjbVersion() {
    return getParentOfType(EjbJar.class, true).getEjbVersion();
  }
}
