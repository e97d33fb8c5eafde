/*
 * Lets every bean of ejb-jar.xml report the EJB version of its descriptor.
 */
package com.intellij.javaee.model.xml.ejb;

import com.intellij.javaee.model.common.ejb.EjbDescriptorVersion;
import com.intellij.javaee.model.xml.JavaeeDomModelElement;

/**
 * An enterprise bean of ejb-jar.xml.
 */
public interface EjbBase extends JavaeeDomModelElement {
  /**
   * EnterpriseBeanImpl answers from the enclosing EjbJar.
   */
  EjbDescriptorVersion getEjbVersion();
}
