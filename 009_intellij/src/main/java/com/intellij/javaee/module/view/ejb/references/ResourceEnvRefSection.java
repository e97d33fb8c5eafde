/*
 * Resource-env-ref table of a bean, with name and type columns taken from their matching sub-tags.
 */
package com.intellij.javaee.module.view.ejb.references;

import com.intellij.javaee.model.xml.ejb.EjbBase;

public class ResourceEnvRefSection extends Section {
  public ResourceEnvRefSection(EjbBase ejb) {
    super(ejb, "Resource Environment References", "resource-env-ref", "Name", "resource-env-ref-name", "Type", "resource-env-ref-type");
  }
}
