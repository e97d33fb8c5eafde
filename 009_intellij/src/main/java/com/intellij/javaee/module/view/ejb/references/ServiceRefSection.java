/*
 * Service-ref table of a bean, with name and interface columns read from the matching sub-tags.
 */
package com.intellij.javaee.module.view.ejb.references;

import com.intellij.javaee.model.xml.ejb.EjbBase;

public class ServiceRefSection extends Section {
  public ServiceRefSection(EjbBase ejb) {
    super(ejb, "Service References", "service-ref", "Name", "service-ref-name", "Interface", "service-interface");
  }
}
