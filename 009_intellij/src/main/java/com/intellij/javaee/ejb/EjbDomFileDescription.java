package com.intellij.javaee.ejb;

import com.intellij.javaee.model.common.ejb.EnterpriseBean;
import com.intellij.javaee.model.xml.ejb.EjbJar;
import com.intellij.javaee.model.xml.impl.EnterpriseBeanImpl;
import com.intellij.util.xml.DomFileDescription;

/**
 * DOM description of ejb-jar.xml: files whose root tag is "ejb-jar", whose beans are of its EJB version.
 */
public class EjbDomFileDescription extends DomFileDescription<EjbJar> {
  public EjbDomFileDescription() {
    super(EjbJar.class, "ejb-jar");
  }

  protected void initializeFileDescription() {
    registerImplementation(EnterpriseBean.class, EnterpriseBeanImpl.class);
  }
}
