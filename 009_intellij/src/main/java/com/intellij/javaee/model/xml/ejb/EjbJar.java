package com.intellij.javaee.model.xml.ejb;

import com.intellij.javaee.model.common.ejb.EjbDescriptorVersion;
import com.intellij.javaee.model.common.ejb.EnterpriseBeanSet;
import com.intellij.javaee.model.xml.JavaeeDomModelElement;

/**
 * Root of ejb-jar.xml.
 */
public interface EjbJar extends JavaeeDomModelElement {
  EnterpriseBeanSet getEnterpriseBeans();

  EjbDescriptorVersion getEjbVersion();
}
