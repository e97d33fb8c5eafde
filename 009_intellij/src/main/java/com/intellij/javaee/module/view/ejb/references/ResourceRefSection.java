/*
 * Resource-ref table of a bean with name, type and authentication columns, each read from its
 * sub-tag.
 */
package com.intellij.javaee.module.view.ejb.references;

import com.intellij.javaee.model.xml.ejb.EjbBase;

public class ResourceRefSection extends Section {
  public ResourceRefSection(EjbBase ejb) {
    super(ejb, "Resource References", "resource-ref", "Name", "res-ref-name", "Type", "res-type", "Authentication", "res-auth");
  }
}
