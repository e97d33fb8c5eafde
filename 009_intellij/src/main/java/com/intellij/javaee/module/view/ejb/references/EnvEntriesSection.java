/*
 * Env-entry table of a bean with name, type and value columns, read from the matching sub-tags.
 */
package com.intellij.javaee.module.view.ejb.references;

import com.intellij.javaee.model.xml.ejb.EjbBase;

public class EnvEntriesSection extends Section {
  public EnvEntriesSection(EjbBase ejb) {
    super(ejb, "Environment Entries", "env-entry", "Name", "env-entry-name", "Type", "env-entry-type", "Value", "env-entry-value");
  }
}
