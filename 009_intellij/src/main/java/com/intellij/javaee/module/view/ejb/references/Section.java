package com.intellij.javaee.module.view.ejb.references;

import com.intellij.javaee.model.xml.ejb.EjbBase;

/**
 * One table of references of a bean in the assembly descriptor editor; shown while visible.
 */
public abstract class Section {
  private final EjbBase myEjb;
  private final String myName;

  protected Section(EjbBase ejb, String name) {
    myEjb = ejb;
    myName = name;
  }

  public EjbBase getEjb() {
    return myEjb;
  }

  public String getName() {
    return myName;
  }

  public boolean isVisible() {
    return true;
  }
}
