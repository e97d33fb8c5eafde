package com.intellij.javaee.module.view.ejb.references;

import com.intellij.javaee.model.xml.ejb.EjbBase;

public abstract class EjbReferenceSection extends Section {
  protected EjbReferenceSection(EjbBase ejb, String name) {
    super(ejb, name);
  }

  public static class EjbLocalRefSection extends EjbReferenceSection {
    public EjbLocalRefSection(EjbBase ejb) {
      super(ejb, "EJB Local References");
    }
  }

  public static class EjbRefSection extends EjbReferenceSection {
    public EjbRefSection(EjbBase ejb) {
      super(ejb, "EJB References");
    }
  }
}
