package com.intellij.javaee.model.xml.ejb;

import com.intellij.javaee.model.common.ejb.EjbDescriptorVersion;
import com.intellij.javaee.model.common.ejb.EnterpriseBeanSet;
import com.intellij.javaee.model.xml.JavaeeDomModelElement;

/**
 * Root of ejb-jar.xml.
 */
public interface EjbJar extends JavaeeDomModelElement {
  EnterpriseBeanSet getEnterpriseBeans();

  /** The version the root tag's version attribute names: "3.0" names EJB_VERSION_3_0. */
  default EjbDescriptorVersion getEjbVersion() {
    return EjbDescriptorVersion.valueOf("EJB_VERSION_" + getXmlTag().getAttributeValue("version").replace('.', '_'));
  }
}
